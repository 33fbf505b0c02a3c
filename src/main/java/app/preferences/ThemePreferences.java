/*
 * Immutable wrapper around one non-null theme mode. Equality and hashCode delegate to that enum,
 * so two instances holding the same mode are equal and hash alike.
 */
package app.preferences;

import kotlin.jvm.internal.Intrinsics;

public final class ThemePreferences {
    private final ThemeMode theme;

    public ThemePreferences(ThemeMode theme) {
        // Rejecting null here lets hashCode call theme.hashCode() without a check.
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.theme = theme;
    }

    public final ThemeMode getTheme() {
        return this.theme;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ThemePreferences))
            return false;
        return this.theme == ((ThemePreferences) o).theme;
    }

    @Override
    public int hashCode() {
        return this.theme.hashCode();
    }

    @Override
    public String toString() {
        return "ThemePreferences(theme=" + this.theme + ")";
    }
}
