/*
 * Immutable pair of a filter mode and a sort order, both required to be non-null when constructed.
 * Equality compares the two enums by identity, and hashCode combines their hashes as filter times
 * 31 plus sortOrder, which agrees with equals.
 */
package app.preferences;

import kotlin.jvm.internal.Intrinsics;

public final class FilterPreferences {
    private final FilterMode filter;
    private final SortOrder sortOrder;

    public FilterPreferences(FilterMode filter, SortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        this.filter = filter;
        this.sortOrder = sortOrder;
    }

    public final FilterMode getFilter() {
        return this.filter;
    }

    public final SortOrder getSortOrder() {
        return this.sortOrder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof FilterPreferences))
            return false;
        FilterPreferences other = (FilterPreferences) o;
        // Enum constants are singletons, so reference comparison is enough here.
        if (this.filter != other.filter)
            return false;
        return this.sortOrder == other.sortOrder;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null from construction, so neither hash call needs a null check.
        return this.filter.hashCode() * 31 + this.sortOrder.hashCode();
    }

    @Override
    public String toString() {
        return "FilterPreferences(filter=" + filter + ", sortOrder=" + sortOrder + ")";
    }
}
