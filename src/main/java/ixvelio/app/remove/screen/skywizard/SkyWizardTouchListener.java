/*
 * Touch listener for the sky editor with two roles chosen by priority. With 0 it hides the filter
 * layout when it is showing and returns false, so the touched view still handles the event. With
 * any other value it drives a press-and-hold compare button and consumes every event. At finger
 * down it turns on the editor view's comparing mode and the button's pressed look, and at up or
 * cancel it turns both off.
 */
package ixvelio.app.remove.screen.skywizard;

import analytics.Analytics;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.databinding.ActivitySkyWizardBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardTouchListener implements View.OnTouchListener {

    public final int priority;
    public final SkyWizardActivity activity;

    public SkyWizardTouchListener(SkyWizardActivity activity, int priority) {
        this.priority = priority;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SkyWizardActivity activity = this.activity;
        switch(priority) {
            case 0: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySkyWizardBinding binding = activity.binding;
                // Touches that arrive before the activity has set binding throw instead of
                // running.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout filterLayout = (ConstraintLayout) binding.filterLayout;
                Intrinsics.checkNotNullExpressionValue(filterLayout, "filterLayout");
                // 0 is View.VISIBLE; a hidden filter layout is left alone.
                if(filterLayout.getVisibility() == 0) activity.hideFilterLayout();
                return false;
            }
            default: {
                int i4 = SkyWizardActivity.STABLE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Masking with 255 drops the pointer index bits and leaves the action: 0 is down,
                // 1 is up and 3 is cancel. Moves match no case and change nothing.
                switch(motionEvent.getAction() & 255) {
                    case 0: {
                        ActivitySkyWizardBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SkyWizardEditorView overlayView3 = (SkyWizardEditorView) binding.dividerView;
                        overlayView3.setComparing(true);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageButton overlayView = (ImageButton) binding.overlayView;
                        // Because this listener returns true, the button never gets the event
                        // itself, so its pressed look is set here by hand.
                        overlayView.setPressed(true);

                        Bundle bundle = new Bundle();
                        // Logged once per press, at finger down.
                        Analytics.getInstance().logEvent("SKY_EDITOR_CLICK_COMPARE", bundle);
                        break;
                    }
                    // Cancel is handled like up, so comparing ends even when the gesture is taken
                    // away, for example by a parent view.
                    case 1:
                    case 3: {
                        ActivitySkyWizardBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SkyWizardEditorView overlayView2 = (SkyWizardEditorView) binding.dividerView;
                        overlayView2.setComparing(false);
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ImageButton overlayView = (ImageButton) binding.overlayView;
                        overlayView.setPressed(false);
                    }
                }
                return true;
            }
        }
    }
}
