/*
 * Runs when the tutorial ViewStub inflates. It checks that each view the tutorial layout needs is
 * present, then binds the layout to the activity. Next it aligns the tutorial guidelines with the
 * activity's top and bottom bars, wires the clicks, and records that the slider tutorial was seen.
 * The first time, it logs a launch event and stays on the slider step; on later inflations it goes
 * straight to the next step. If a required view is missing, it throws an error naming that view,
 * and it tints the status bar to match the overlay.
 */
package app.enhance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import app.ui.DimensionUtils;
import ixvelio.app.remove.databinding.ActivityEnhanceImageBinding;
import ixvelio.app.remove.databinding.TutorialBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class TutorialInflateListener implements ViewStub.OnInflateListener {
    /**
     * The activity whose tutorialBinding field this listener fills and whose binding supplies the
     * bar heights; that binding must be non-null when the stub inflates.
     */
    public final EnhanceImageActivity activity;

    public TutorialInflateListener(EnhanceImageActivity enhanceImageActivity) {
        this.activity = enhanceImageActivity;
    }

    /**
     * The ViewStub calls this after inflating, passing the stub and the new root view; every
     * required child is looked up under inflated.
     */
    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        EnhanceImageActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.btnTutorialAction;
        // Each step updates missingId before the next check, so when a check fails, missingId
        // still names the view that was not found. For example, if line2 is absent, missingId is
        // R.id.line2 when the chain falls through.
        Button tutorialAction = (Button) ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
        if (tutorialAction != null) {
            missingId = R.id.btnTutorialModel1;
            TextView tutorialModel1 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel1);
            if (tutorialModel1 != null) {
                missingId = R.id.btnTutorialModel2;
                TextView tutorialModel2 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel2);
                if (tutorialModel2 != null) {
                    missingId = R.id.btnTutorialModel3;
                    TextView tutorialModel3 = (TextView) ViewBindings.findChildViewById(inflated, R.id.btnTutorialModel3);
                    if (tutorialModel3 != null) {
                        missingId = R.id.guidelineBottom;
                        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineBottom);
                        if (guidelineBottom != null) {
                            missingId = R.id.guidelineTop;
                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(inflated, R.id.guidelineTop);
                            if (guidelineTop != null) {
                                missingId = R.id.line;
                                ImageView line = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line);
                                if (line != null) {
                                    missingId = R.id.line2;
                                    ImageView line2 = (ImageView) ViewBindings.findChildViewById(inflated, R.id.line2);
                                    if (line2 != null) {
                                        missingId = R.id.lottieAnimationView;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflated,
                                                R.id.lottieAnimationView);
                                        if (lottieAnimationView != null) {
                                            missingId = R.id.tutorialGroupModels;
                                            Group tutorialGroupModels = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupModels);
                                            if (tutorialGroupModels != null) {
                                                missingId = R.id.tutorialGroupSlider;
                                                Group tutorialGroupSlider = (Group) ViewBindings.findChildViewById(inflated, R.id.tutorialGroupSlider);
                                                if (tutorialGroupSlider != null) {
                                                    missingId = R.id.tutorialLayoutResultModels;
                                                    LinearLayout tutorialLayoutResultModels = (LinearLayout) ViewBindings.findChildViewById(inflated,
                                                            R.id.tutorialLayoutResultModels);
                                                    if (tutorialLayoutResultModels != null) {
                                                        missingId = R.id.tvGuideline;
                                                        TextView tvGuideline = (TextView) ViewBindings.findChildViewById(inflated, R.id.tvGuideline);
                                                        if (tvGuideline != null) {
                                                            // Every required view exists at this point, so the
                                                            // binding is stored on the activity, where its other
                                                            // methods can reach the tutorial views.
                                                            activity.tutorialBinding = TutorialBinding.bind(inflated);
                                                            ActivityEnhanceImageBinding binding = activity.binding;
                                                            // Fails fast with a NullPointerException if the
                                                            // activity binding has not been set.
                                                            Intrinsics.checkNotNull(binding);
                                                            // The top guideline sits at the top bar's height, so
                                                            // tutorial content starts below the bar. The height
                                                            // is read at inflation time, so the bar must already
                                                            // be laid out, or it reads as 0.
                                                            guidelineTop.setGuidelineBegin(binding.topView.getHeight());
                                                            TutorialBinding tutorialBinding = activity.tutorialBinding;
                                                            if (tutorialBinding != null) {
                                                                Guideline bindingGuidelineBottom = (Guideline) tutorialBinding.guidelineBottom;
                                                                if (bindingGuidelineBottom != null) {
                                                                    ActivityEnhanceImageBinding topBinding = activity.binding;
                                                                    Intrinsics.checkNotNull(topBinding);
                                                                    int height = topBinding.topView.getHeight();
                                                                    ActivityEnhanceImageBinding bottomBinding = activity.binding;
                                                                    Intrinsics.checkNotNull(bottomBinding);
                                                                    // The bottom guideline is offset by the top bar
                                                                    // height plus the bottom bar height. For example, a
                                                                    // 120 px top bar and a 200 px bottom bar put it 320
                                                                    // px from the top.
                                                                    bindingGuidelineBottom.setGuidelineBegin(bottomBinding.bottomView.getHeight() + height);
                                                                }
                                                            }
                                                            // Tapping anywhere on the overlay dismisses the
                                                            // tutorial (action code 5).
                                                            inflated.setOnClickListener(new EnhanceClickListener(activity, 5));
                                                            TutorialBinding currentTutorialBinding = activity.tutorialBinding;
                                                            if (currentTutorialBinding != null) {
                                                                View buttonTry = (Button) currentTutorialBinding.btnTutorialAction;
                                                                if (buttonTry != null) {
                                                                    // The action button logs an event and moves to the
                                                                    // next tutorial step (action code 6).
                                                                    buttonTry.setOnClickListener(new EnhanceClickListener(activity, 6));
                                                                }
                                                            }
                                                            // The flag is read before it is written below, so
                                                            // only the first inflation logs the launch event;
                                                            // later inflations skip ahead to the next step.
                                                            if (PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL",
                                                                    false)) {
                                                                activity.showNextTutorial();
                                                            } else {
                                                                Bundle bundle = new Bundle();
                                                                Analytics.getInstance()
                                                                        .logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", bundle);
                                                            }
                                                            // Set on every pass, so every later inflation takes
                                                            // the showNextTutorial branch.
                                                            PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true);
                                                            // Tints the status bar with the dimmed background
                                                            // colour to match the overlay.
                                                            DimensionUtils.setStatusBarColor(activity, R.color.tutorial_dimmed_background, false);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId makes the error
        // readable.
        String resourceName = inflated.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
