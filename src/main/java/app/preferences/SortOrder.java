package app.preferences;

public enum SortOrder {
    SORT_ASC_NO,
    SORT_DSC_NO,
    SORT_ASC_NAME,
    SOR_DSC_NAME;

    /**
     * Constant order fixes the ordinals and the values() order passed to kotlin.enums.EnumEntriesKt.enumEntries below.
     */
    private static final kotlin.enums.EnumEntries<SortOrder> options = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
