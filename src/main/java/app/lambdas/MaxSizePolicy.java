/*
 * Measures every child with the parent's constraints and sizes the layout to the largest child
 * width and the largest child height. It writes that size into the supplied item's state before
 * returning the layout. Each of the four intrinsic queries maps the children through a
 * ValueProvider built from the given size and a selector number and returns the maximum. An empty
 * child list therefore yields 0 for the intrinsics and a 0 by 0 layout.
 */
package app.lambdas;

import java.util.ArrayList;
import java.util.List;

import compose.applier.MutableValueState;

import geometry.PackedSize;

import layout.LayoutResult;
import layout.MeasurableItem;
import layout.MeasuringPolicy;
import layout.MeasuringScope;
import layout.PlacedItem;

import node.LayoutCoordinator;

import collections.EmptyEntries;
import collections.ListUtils;
import iterables.CollectionUtils;
import lists.ListIndices;
import runtime.Intrinsics;
import sequences.SequenceUtils;

/**
 * Measure policy that measures all children and reports
 * the largest child width and the largest child height as the layout's size.
 */
public final class MaxSizePolicy implements MeasuringPolicy {

    /**
     * Holder whose state receives this policy's measured size on every measure pass.
     */
    public final BackgroundItem sizeState;

    public MaxSizePolicy(BackgroundItem sizeState) {
        Intrinsics.checkNotNullParameter(sizeState, "scope");
        this.sizeState = sizeState;
    }

    @Override
    public final int minIntrinsicWidth(LayoutCoordinator scope, List list, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Selector 1; maxOrNull gives null when there are no children, which becomes 0.
        Integer value = (Integer) SequenceUtils.maxOrNull(SequenceUtils.map(ListUtils.asSequence((Iterable) list), new ValueProvider(i, 1)));
        return value != null ? value.intValue() : 0;
    }

    @Override
    public final LayoutResult measure(MeasuringScope scope, List list, long j) {
        Intrinsics.checkNotNullParameter(scope, "$this$measure");
        Intrinsics.checkNotNullParameter(list, "measurables");

        List measurables = list;
        // Capacity comes from sizeOrDefault, with 10 as the fallback.
        ArrayList placeables = new ArrayList(CollectionUtils.sizeOrDefault(measurables, 10));

        for (Object m : measurables) {
            MeasurableItem measurable = (MeasurableItem) m;
            // Every child receives the same constraints j unchanged; no child is measured against
            // space used by another.
            PlacedItem placeable = measurable.measure(j);
            placeables.add(placeable);
        }

        // Largest width and largest height among the placeables
        int maxWidthVal = 0;
        // Width and height maxima are taken independently, e.g. children of 100x20 and 40x80 give
        // a 100x80 layout, larger than either child; an empty list leaves both at 0.
        if (!placeables.isEmpty()) {
            maxWidthVal = ((PlacedItem) placeables.get(0)).width;
            int lastIdx = ListIndices.lastIndex(placeables);
            if (lastIdx >= 1) {
                for (int i = 1; i <= lastIdx; i++) {
                    int w = ((PlacedItem) placeables.get(i)).width;
                    if (maxWidthVal < w) {
                        maxWidthVal = w;
                    }
                }
            }
        }

        int maxHeightVal = 0;
        if (!placeables.isEmpty()) {
            maxHeightVal = ((PlacedItem) placeables.get(0)).height;
            int lastIdx = ListIndices.lastIndex(placeables);
            if (lastIdx >= 1) {
                for (int i = 1; i <= lastIdx; i++) {
                    int h = ((PlacedItem) placeables.get(i)).height;
                    if (maxHeightVal < h) {
                        maxHeightVal = h;
                    }
                }
            }
        }

        // Store the measured size in the scope's state
        MutableValueState sizeState = this.sizeState.state;
        // The state is written during measurement, so readers of sizeState see the size from the
        // latest measure pass.
        long packedWH = com.bumptech.glide.f_2.a(maxWidthVal, maxHeightVal);
        sizeState.setValue(new PackedSize(packedWH));

        // Place every child in the resulting layout
        SdkShutdown placement = new SdkShutdown(placeables, 0);
        // The placement block receives the full placeables list, and no alignment lines are
        // reported.
        int layoutW = maxWidthVal;
        int layoutH = maxHeightVal;
        return scope.layout(layoutW, layoutH, EmptyEntries.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicHeight(LayoutCoordinator scope, List list, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Selector 2, with the same 0 fallback for no children.
        Integer value = (Integer) SequenceUtils.maxOrNull(SequenceUtils.map(ListUtils.asSequence((Iterable) list), new ValueProvider(i, 2)));
        return value != null ? value.intValue() : 0;
    }

    @Override
    public final int maxIntrinsicWidth(LayoutCoordinator scope, List list, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Selector 0, with the same 0 fallback for no children.
        Integer value = (Integer) SequenceUtils.maxOrNull(SequenceUtils.map(ListUtils.asSequence((Iterable) list), new ValueProvider(i, 0)));
        return value != null ? value.intValue() : 0;
    }

    @Override
    public final int maxIntrinsicHeight(LayoutCoordinator scope, List list, int i) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Selector 3, with the same 0 fallback for no children.
        Integer value = (Integer) SequenceUtils.maxOrNull(SequenceUtils.map(ListUtils.asSequence((Iterable) list), new ValueProvider(i, 3)));
        return value != null ? value.intValue() : 0;
    }
}
