/*
 * Handles clicks for the enhance screen through one listener class. The action code chosen at
 * construction selects what a click does: go back, pick 2x or 4x zoom, open the premium plan
 * screen, rerun the face job at the current zoom, or handle a tutorial button. A zoom change
 * disables the chosen button and enables the other, so the disabled button marks the active zoom,
 * and case 4 reads that state back. Most actions also log an analytics event.
 */
package app.enhance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.Analytics;
import app.billing.PremiumEntryMode;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.PreferenceHelper;
import kotlin.Pair;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

public final class EnhanceClickListener implements View.OnClickListener {
    // selects which of the screen's click actions this listener performs
    public final int action;
    public final EnhanceImageActivity activity;

    /**
     * Codes 0 to 10 each pick a fixed action. Any other value falls through to the default, which
     * dismisses the model-selection tutorial.
     */
    public EnhanceClickListener(EnhanceImageActivity enhanceImageActivity, int i) {
        this.action = i;
        this.activity = enhanceImageActivity;
    }

    @Override
    public final void onClick(View it) {
        EnhanceImageActivity this$0;
        switch (this.action) {
            case 0:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.onBackPressed();
                return;
            case 1:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.binding.zoom2Button.setEnabled(false);
                this$0.binding.zoom4Button.setEnabled(true);
                // Starts the face job with factor 2, matching the button that was just disabled.
                EnhanceViewModel.launchFaceJob(this$0.getViewModel(), 2);
                Bundle bundle = new Bundle();
                Pair[] pairs = new Pair[1];
                String zoomFactor = String.valueOf(2);
                pairs[0] = new Pair("zoom_factor", zoomFactor);
                bundle.putAll(androidx.core.os.BundleKt.bundleOf(pairs));
                // Analytics receives the chosen factor as a string under the key zoom_factor.
                Analytics.getInstance().logEvent("EDITOR_ENHANCE_CLICK_ZOOM", bundle);
                return;
            case 2:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The 4x zoom is for premium users only. Premium users switch zoom as in case 1.
                // Everyone else is sent to the premium plan screen, and the zoom buttons stay
                // unchanged.
                if (PreferenceHelper.isPremium()) {
                    this$0.binding.zoom4Button.setEnabled(false);
                    this$0.binding.zoom2Button.setEnabled(true);
                    EnhanceViewModel.launchFaceJob(this$0.getViewModel(), 4);
                    Bundle zoomBundle = new Bundle();
                    Pair[] zoomPairs = new Pair[1];
                    String zoomFactor4 = String.valueOf(4);
                    zoomPairs[0] = new Pair("zoom_factor", zoomFactor4);
                    zoomBundle.putAll(androidx.core.os.BundleKt.bundleOf(zoomPairs));
                    Analytics.getInstance().logEvent("EDITOR_ENHANCE_CLICK_ZOOM", zoomBundle);
                    return;
                }
                PremiumEntryMode entryMode = PremiumEntryMode.LIMITED_DEAL;
                Intent intent = new Intent(this$0, PremiumPlanActivity.class);
                // The extras tell the plan screen which entry point opened it. The result comes
                // back through premiumLauncher.
                intent.putExtra("source", "select_enhance_quality");
                intent.putExtra("screen_mode", 2);
                this$0.premiumLauncher.launch(intent);
                return;
            case 3:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Hides the unlock banner (8 is View.GONE) before opening the plan screen.
                this$0.binding.vUnlockPro.setVisibility(8);
                PremiumEntryMode unlockEntryMode = PremiumEntryMode.LIMITED_DEAL;
                Intent unlockIntent = new Intent(this$0, PremiumPlanActivity.class);
                unlockIntent.putExtra("source", "image_enhance_more_face_detected");
                unlockIntent.putExtra("screen_mode", 2);
                this$0.premiumLauncher.launch(unlockIntent);
                return;
            case 4:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Reruns the job at the active zoom. A disabled 2x button means 2x is active, so
                // the factor is 2; otherwise it is 4. For example, after case 2 has run,
                // zoom2Button is enabled, so the factor is 4.
                EnhanceViewModel.launchFaceJob(this$0.getViewModel(), !this$0.binding.zoom2Button.isEnabled() ? 2 : 4);
                return;
            case 5:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Tapping the dimmed tutorial overlay dismisses it; TutorialInflateListener sets
                // this code, 5, on the inflated root.
                this$0.dismissTutorial();
                Bundle dismissBundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_DISMISS", dismissBundle);
                return;
            case 6:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle buttonBundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_BEFORE_AFTER_CLICK_BUTTON", buttonBundle);
                // Logs the event first, then moves to the next tutorial step. Code 6 is wired to
                // the tutorial action button.
                this$0.showNextTutorial();
                return;
            case 7:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismissTutorial();
                Bundle spotlightBundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", spotlightBundle);
                return;
            case 8:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Passes the tap on to the real model control so the model is selected as if the
                // user chose it, then closes the tutorial.
                this$0.binding.spotlightModel1.performClick();
                Bundle model1Bundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", model1Bundle);
                this$0.dismissTutorial();
                return;
            case 9:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Works like case 8, for the second model spotlight.
                this$0.binding.spotlightModel2.performClick();
                Bundle model2Bundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_SPOTLIGHT", model2Bundle);
                this$0.dismissTutorial();
                return;
            case 10:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle selectButtonBundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_BUTTON", selectButtonBundle);
                this$0.dismissTutorial();
                return;
            // Any code not listed above dismisses the model-selection tutorial.
            default:
                this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Bundle selectDismissBundle = new Bundle();
                Analytics.getInstance().logEvent("TUTORIAL_VIEW_SELECT_MODEL_CLICK_DISMISS", selectDismissBundle);
                this$0.dismissTutorial();
                return;
        }
    }
}
