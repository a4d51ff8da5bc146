/*
 * Abstract layout modifier that answers all four intrinsic-size queries by passing the given size
 * straight to the wrapped measurable, so it never changes a child's intrinsic sizes; measure is
 * not defined here.
 */
package app.lambdas;

import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.LayoutModifier;

import kotlin.jvm.internal.Intrinsics;

/**
 * Modifier whose intrinsic sizes are taken directly from the wrapped measurable.
 */
public abstract class IntrinsicSizePolicy implements LayoutModifier {

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        // The scope is only null-checked; it plays no part in the result.
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.minIntrinsicWidth(size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        return measurable.maxIntrinsicHeight(size);
    }
}
