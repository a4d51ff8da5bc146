/*
 * Immutable value for a chosen filter: the tab it belongs to, its id and its strength. Both ids
 * must be non-null, and equals, hashCode and toString use all three fields.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterState {
    public final String filterTabId;
    public final String filterId;
    public final float filterValue;

    public FilterState(String filterTabId, String filterId, float filterValue) {
        Intrinsics.checkNotNullParameter(filterTabId, "filterTabId");
        Intrinsics.checkNotNullParameter(filterId, "filterId");
        this.filterTabId = filterTabId;
        this.filterId = filterId;
        this.filterValue = filterValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterState)) {
            return false;
        }
        FilterState filterState = (FilterState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which == does
        // not.
        return Intrinsics.areEqual(this.filterTabId, filterState.filterTabId) && Intrinsics.areEqual(this.filterId, filterState.filterId) && Float.compare(this.filterValue, filterState.filterValue) == 0;
    }

    @Override
    public final int hashCode() {
        // Same as ((tab hash * 31 + id hash) * 31) plus the value hash, the usual base-31 mix of
        // the three fields in order.
        return Float.hashCode(this.filterValue) + ((this.filterTabId.hashCode() * 31 + this.filterId.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "FilterState(filterTabId=" + this.filterTabId + ", filterId=" + this.filterId + ", filterValue=" + this.filterValue + ")";
    }
}
