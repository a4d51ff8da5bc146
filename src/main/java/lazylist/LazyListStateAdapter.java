/*
 * Adapts a LazyListState to the j_2 interface, reading the state's placement value as an AdView2
 * on every call, so results follow the latest layout. A fixed offset shifts positions both ways:
 * it is subtracted from the scroll position's total count with a floor of zero, and added to the
 * last visible index with a cap at the last item.
 */
package lazylist;

import collections.ListUtils;
import measure.CleanupHandle;

public final class LazyListStateAdapter implements androidx.compose.foundation.lazy.layout.j_2 {
    public final LazyListState state;
    public final int offset;

    public LazyListStateAdapter(LazyListState state, int offset) {
        checks.Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final int b() {
        return ((AdView2) state.placementState.getValue()).size();
    }

    @Override
    public final void c() {
        CleanupHandle layout = state.layoutDirection;
        if (layout != null) ((androidx.compose.ui.node.a_2) layout).h();
    }

    @Override
    public final boolean d() {
        return !((AdView2) state.placementState.getValue()).getVisibleItems().isEmpty();
    }

    @Override
    public final int e() {
        // With a total count of 3 and an offset of 5 the difference is -2, so 0 is returned.
        var lastVisibleItemIndex = state.scrollPosition.getTotalCount();
        var itemsAfter = lastVisibleItemIndex - offset;
        return Math.max(0, itemsAfter);
    }

    /**
     * Expects at least one visible item, which d() reports, because an empty list makes get(-1)
     * throw.
     */
    @Override
    public final int f() {
        var visibleItems = ((AdView2) state.placementState.getValue()).getVisibleItems();
        CloseButton lastVisibleItem = (CloseButton) visibleItems.get(visibleItems.size() - 1);
        // Uses the last entry of the visible list, shifts it by offset and caps it at the last
        // index, b() - 1.
        return Math.min(b() - 1, lastVisibleItem.index + offset);
    }
}
