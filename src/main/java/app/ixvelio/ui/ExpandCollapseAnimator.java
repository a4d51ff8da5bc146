/*
 * Animates a tool panel between a collapsed size and an expanded size. Both sizes come from
 * suppliers that are evaluated each time a transition starts, so they can change between calls.
 * One shared 0-to-1 animator drives every transition, and each call swaps in a fresh height
 * updater that carries the size difference. The state field turns a request for the current state
 * into a no-op.
 */
package app.ixvelio.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rc.LayoutChangeHandler;
import ixvelio.app.remove.customview.AutoAiToolView;

public final class ExpandCollapseAnimator {
    /**
     * Shared by every instance; it holds no per-animation state.
     */
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    public final ValueAnimator animator;
    public final Function0 collapsedSize;
    public final Function0 expandedSize;
    public PanelState state;
    public final View view;

    public ExpandCollapseAnimator(AutoAiToolView view, Function0 collapsedSize, Function0 expandedSize) {
        PanelState initialState = PanelState.EXPAND;
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.collapsedSize = collapsedSize;
        this.expandedSize = expandedSize;
        this.state = initialState;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator = valueAnimator;
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(200L);
        // If the view has no settled layout yet, the work is deferred to a LayoutChangeHandler
        // created with the initial EXPAND state.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            PanelState panelState = PanelState.EXPAND;
            return;
        }
        view.addOnLayoutChangeListener(new LayoutChangeHandler(1, initialState, this));
    }

    public final void collapse() {
        PanelState previousState = this.state;
        PanelState state = PanelState.COLLAPSE;
        if (previousState == state) {
            return;
        }
        // The state flips before the animation starts, so a second collapse during the 200 ms run
        // returns early instead of restarting it.
        this.state = state;
        ValueAnimator animator = this.animator;
        // Dropping the old listeners keeps an earlier expand updater from competing with the new
        // one on the shared animator.
        animator.removeAllUpdateListeners();
        final float expandedSizeValue = ((Number) expandedSize.invoke()).floatValue();
        // Delta is the expanded size minus the collapsed size, e.g. 300 - 120 = 180.
        float delta = expandedSizeValue - ((Number) collapsedSize.invoke()).floatValue();
        animator.addUpdateListener(new ExpandHeightUpdater(this, delta));
        animator.start();
    }

    public final void setExpanded(boolean expanded) {
        if (expanded) {
            PanelState previousState = this.state;
            PanelState state = PanelState.EXPAND;
            if (previousState != state) {
                this.state = state;
                ValueAnimator animator = this.animator;
                animator.removeAllUpdateListeners();
                float delta = ((Number) expandedSize.invoke()).floatValue() - ((Number) collapsedSize.invoke()).floatValue();
                // Captured when the expand begins and handed to the updater together with delta.
                final int currentHeight = view.getHeight();
                animator.addUpdateListener(new PanelHeightUpdater(this, currentHeight, delta));
                animator.start();
            }
            return;
        }
        collapse();
    }
}
