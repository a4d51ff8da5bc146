package app.lambdas;

import layout.IntrinsicScope;
import layout.MeasurableItem;
import layout.MeasuringModifier;

import runtime.Intrinsics;

/**
 * Modifier whose intrinsic sizes are taken directly from the wrapped measurable.
 */
public abstract class IntrinsicSizePolicy implements MeasuringModifier {

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int size) {
        // Throws when the scope is null, although the scope is not otherwise used.
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Each intrinsic size is passed through unchanged from the wrapped measurable, so this
        // modifier never alters intrinsic measurement.
        return measurable.minIntrinsicWidth(size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.maxIntrinsicHeight(size);
    }
}
