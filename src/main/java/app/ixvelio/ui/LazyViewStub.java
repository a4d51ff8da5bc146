/*
 * Inflates a ViewStub on first use and then shows or hides the result, either through a
 * VisibilityAnimator or through plain visibility flags. As a kotlin Lazy, getValue and
 * setShown(true) share one cached value produced by onInflated, so the stub inflates once while
 * that value stays non-null. When launchOnShow is set, each show also starts a
 * DelayedActionCoroutine in the given scope and cancels the previous one.
 */
package app.ixvelio.ui;

import android.view.View;
import android.view.ViewStub;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LazyViewStub implements Lazy {
    /**
     * The most recent coroutine started on show; each later show cancels it and replaces it.
     */
    public Job job;
    public View inflatedView;
    public final long delayMs;
    public final boolean launchOnShow;
    public final Function0 onRequestDismissed;
    public final Function1 onInflated;
    public VisibilityAnimator presenter;
    public final CoroutineScope scope;
    public final ViewStub stub;
    public final ViewPosition viewPosition;
    /**
     * The result of onInflated; a non-null value marks the stub as inflated for getValue, setShown
     * and isInitialized.
     */
    public Object value;
    public final boolean useController;

    public LazyViewStub(ViewStub stub, Function1 onInflated, FixedViewPosition viewPosition, boolean useController,
            Function0 onRequestDismissed, CoroutineScope scope, boolean launchOnShow, long delayMs) {
        Intrinsics.checkNotNullParameter(viewPosition, "viewPosition");
        Intrinsics.checkNotNullParameter(onRequestDismissed, "onRequestDismissed");
        this.stub = stub;
        this.onInflated = onInflated;
        this.viewPosition = viewPosition;
        this.useController = useController;
        this.onRequestDismissed = onRequestDismissed;
        this.scope = scope;
        this.launchOnShow = launchOnShow;
        this.delayMs = delayMs;
    }

    // Each set bit in defaults replaces the matching argument with its default value.
    public LazyViewStub(ViewStub viewStub, Function1 onInflated, FixedViewPosition viewPosition, boolean useController,
            Function0 onRequestDismissed, LifecycleCoroutineScopeImpl scope, boolean launchOnShow, int defaults) {
        // Only bit 128 controls the delay: when set the delay is 2000 ms, and when clear it is 0.
        // For example, defaults = 136 (8 + 128) forces useController to false and the delay to
        // 2000 ms, while keeping the other arguments.
        this(viewStub, onInflated, viewPosition, (defaults & 8) != 0 ? false : useController,
                (defaults & 16) != 0 ? DefaultDismissAction.INSTANCE : onRequestDismissed,
                (defaults & 32) != 0 ? null : scope, (defaults & 64) != 0 ? false : launchOnShow,
                (defaults & 128) != 0 ? 2000L : 0L);
    }

    public final Object inflate() {
        View view = this.stub.inflate();
        this.inflatedView = view;
        // A presenter exists only in controller mode; the show and hide paths check the same flag
        // to choose between the presenter and raw visibility.
        if (this.useController) {
            Object companion = VisibilityAnimator.Companion;
            Intrinsics.checkNotNull(view);
            this.presenter = new VisibilityAnimator(view, this.viewPosition);
        }
        // Whatever onInflated returns becomes the cached value.
        return this.onInflated.invoke(view);
    }

    public final void setShown(boolean shown) {
        if (shown) {
            if (this.value == null) {
                this.value = inflate();
                View view = this.inflatedView;
                if (view != null) {
                    // A freshly inflated view with no layout yet is left to a
                    // DeferredLayoutListener (kind 5) instead of being shown immediately.
                    if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested()) {
                        view.addOnLayoutChangeListener(new DeferredLayoutListener(this, 5));
                    } else if (this.useController) {
                        VisibilityAnimator presenter = this.presenter;
                        if (presenter != null) {
                            VisibilityAnimator.setVisible(presenter, true);
                        }
                    } else {
                        View view2 = this.inflatedView;
                        if (view2 != null) {
                            // 0 is View.VISIBLE.
                            view2.setVisibility(0);
                        }
                    }
                }
            } else if (this.useController) {
                VisibilityAnimator presenter = this.presenter;
                if (presenter != null) {
                    VisibilityAnimator.setVisible(presenter, true);
                }
            } else {
                View view3 = this.inflatedView;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
            }
            if (this.launchOnShow) {
                // Cancelling first keeps only one delayed action pending when the view is shown
                // repeatedly.
                Job previousJob = this.job;
                if (previousJob != null) {
                    previousJob.cancel(null);
                }
                Job job = null;
                // Without a scope, no coroutine is launched and job becomes null.
                if (this.scope != null) {
                    job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new DelayedActionCoroutine(this, null));
                }
                this.job = job;
                return;
            }
            return;
        }
        // Hiding never inflates: before the first show, both presenter and inflatedView are null,
        // so this does nothing.
        if (this.useController) {
            VisibilityAnimator presenter = this.presenter;
            if (presenter != null) {
                VisibilityAnimator.setVisible(presenter, false);
                return;
            }
            return;
        }
        View view4 = this.inflatedView;
        if (view4 != null) {
            // 8 is View.GONE, so the hidden view takes no layout space.
            view4.setVisibility(8);
        }
    }

    @Override // kotlin.Lazy
    public final Object getValue() {
        // Unlike setShown, this inflates without making the view visible or starting the delayed
        // action.
        Object obj = this.value;
        if (obj == null) {
            obj = inflate();
            this.value = obj;
        }
        return obj;
    }

    /** True once the stub was inflated and its value made. */
    @Override
    public final boolean isInitialized() {
        return this.value != null;
    }
}
