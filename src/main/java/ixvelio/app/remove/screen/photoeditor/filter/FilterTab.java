/*
 * Immutable tab of the filter menu, holding an id, a title string resource and an ordered list of
 * filter items. equals and hashCode compare the id, the title and the whole list, so two tabs with
 * the same filters in a different order are not equal.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTab {
    public final String id;
    public final int titleRes;
    public final List<FilterItem> filters;

    /**
     * The filters list is kept as given, so later changes to that list also change this tab and
     * its hash.
     */
    public FilterTab(int titleRes, List<FilterItem> filters, String id) {
        this.id = id;
        this.titleRes = titleRes;
        this.filters = filters;
        Iterable iterable = (Iterable) filters;
        // collected for every filter, but the list is not kept
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        // Reads each item's id, so a null element in filters throws here.
        for (FilterItem filterItem : (Iterable<FilterItem>) iterable) {
            arrayList.add(filterItem.id);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterTab)) {
            return false;
        }
        FilterTab filterTab = (FilterTab) obj;
        return Intrinsics.areEqual(this.id, filterTab.id) && this.titleRes == filterTab.titleRes && Intrinsics.areEqual(this.filters, filterTab.filters);
    }

    @Override
    public final int hashCode() {
        return this.filters.hashCode() + ((this.id.hashCode() * 31 + this.titleRes) * 31);
    }

    @Override
    public final String toString() {
        return "FilterTab(id=" + this.id + ", titleRes=" + this.titleRes + ", filters=" + this.filters + ")";
    }
}
