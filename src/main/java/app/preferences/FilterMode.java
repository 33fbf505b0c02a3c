/*
 * Four filter choices; options caches the constants in declaration order.
 */
package app.preferences;

public enum FilterMode {
    SHOW_VEGAN,
    SHOW_MAYBE_VEGAN,
    SHOW_ALL,
    SHOW_NOT_VEGAN,
    ;

    private static final kotlin.enums.EnumEntries<FilterMode> options = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
