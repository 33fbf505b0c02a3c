package app.preferences;

public enum ThemeMode {
    THEME_LIGHT,
    THEME_DARK,
    THEME_AUTO;

    /**
     * Constant order fixes the ordinals and the values() order passed to kotlin.enums.EnumEntriesKt.enumEntries below.
     */
    private static final kotlin.enums.EnumEntries<ThemeMode> options = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
