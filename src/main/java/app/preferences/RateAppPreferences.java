/*
 * Immutable pair of a rate-app enabled flag and a count, compared field by field. hashCode maps
 * the flag to 1 or 0, so enabled with count 3 hashes to 34, and disabled with count 3 hashes to 3.
 */
package app.preferences;

public final class RateAppPreferences {
    private final boolean isEnabled;
    private final int count;

    public RateAppPreferences(boolean isEnabled, int count) {
        this.isEnabled = isEnabled;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The cast runs only after the instanceof check passes.
        if (!(o instanceof RateAppPreferences) || this.isEnabled != ((RateAppPreferences) o).isEnabled)
            return false;
        return this.count == ((RateAppPreferences) o).count;
    }

    @Override
    public int hashCode() {
        return (this.isEnabled ? 1 : 0) * 31 + this.count;
    }

    @Override
    public String toString() {
        return "RateAppPreferences(isEnabled=" + this.isEnabled + ", count=" + this.count + ")";
    }
}
