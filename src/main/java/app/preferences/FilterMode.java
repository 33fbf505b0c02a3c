package app.preferences;

public enum FilterMode {
    SHOW_VEGAN,
    SHOW_MAYBE_VEGAN,
    SHOW_ALL,
    SHOW_NOT_VEGAN,
    ;

    private static final y6.a_2 options = y6.b_2.a(values());
}
