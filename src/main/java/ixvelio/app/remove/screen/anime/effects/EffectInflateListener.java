/*
 * Binds a tutorial overlay right after its ViewStub inflates it, then routes the overlay's clicks
 * back to the owning activity. Each branch fetches its required child views in a fixed order
 * inside nested null checks. The first view that is missing makes it throw NullPointerException
 * naming that view's resource. When every view is found, it builds the matching binding, stores it
 * in the activity's tutorialBinding and attaches click handlers. The effect-selection branch also
 * fills a sample effect item, while the remove-object branch picks a tutorial step from stored
 * preferences and dims the status bar.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import analytics.Analytics;
import appcontext.AppContextHolder;
import app.base.BaseActivity;
import callbacks.EffectClickCallback;
import display.DimensionUtils;
import app.remove.editor.TutorialClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.coroutine.PreferenceHelper;
import viewbinding.EffectTutorialBinding;
import viewbinding.RemoveTutorialBinding;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class EffectInflateListener implements ViewStub.OnInflateListener {
    // 0: effect selection tutorial, anything else: remove-object tutorial
    public final int variant;
    /**
     * Activity that owns the stub; onInflate casts it by variant, so a wrong activity type throws
     * ClassCastException when the stub inflates.
     */
    public final BaseActivity target;
    /**
     * An Effect for variant 0, otherwise a Function0 handed to every TutorialClickListener; cast
     * the same way as target.
     */
    public final Object data;

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // missingId holds the id of the view being checked, so when a lookup returns null and
        // control drops out of the nested ifs, the message names that view. It starts at
        // btnTutorialAction because both branches reach the button check before reassigning it.
        int missingId = R.id.btnTutorialAction;
        switch (this.variant) {
            case 0: {
                EffectSelectionActivity activity = (EffectSelectionActivity) this.target;
                Effect effect = (Effect) this.data;
                int marker = EffectSelectionActivity.initMarker;
                // Throws if target is null, before any view work.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Each lookup searches the children of the inflated view by id. A found view whose
                // class differs from the cast throws ClassCastException rather than being reported
                // as missing.
                ImageView arrow = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
                if (arrow != null) {
                    Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
                    if (button != null) {
                        // Example: with arrow, button and categories present but
                        // dummy_second_selection_item absent, missingId was set to
                        // dummy_second_selection_item just before its lookup, so the exception
                        // names that id.
                        missingId = R.id.categories;
                        View categories = ViewBindings.findChildViewById(view, R.id.categories);
                        if (categories != null) {
                            missingId = R.id.dummy_second_selection_item;
                            View dummySecondSelectionItem = ViewBindings.findChildViewById(view, R.id.dummy_second_selection_item);
                            if (dummySecondSelectionItem != null) {
                                missingId = R.id.effect_item;
                                AnimeEffectItemView effectItem = (AnimeEffectItemView) ViewBindings.findChildViewById(view, R.id.effect_item);
                                if (effectItem != null) {
                                    missingId = R.id.header;
                                    View header = ViewBindings.findChildViewById(view, R.id.header);
                                    if (header != null) {
                                        missingId = R.id.item_view;
                                        FrameLayout itemView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.item_view);
                                        if (itemView != null) {
                                            missingId = R.id.message;
                                            TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.message);
                                            if (message != null) {
                                                // The binding is built only after all eight child
                                                // views are found; its root is the inflated view
                                                // itself, which must be a ConstraintLayout.
                                                EffectTutorialBinding binding = new EffectTutorialBinding((ConstraintLayout) view,
                                                        arrow, button, categories, dummySecondSelectionItem, effectItem, header,
                                                        itemView, message);
                                                // Taps on the tutorial root and on the action button
                                                // go to separate EffectSelectionClickListener
                                                // instances, told apart by the numbers 1 and 2.
                                                binding.getRoot().setOnClickListener(new EffectSelectionClickListener(activity, 1));
                                                button.setOnClickListener(new EffectSelectionClickListener(activity, 2));
                                                // The sample item uses the same Effect for its click
                                                // callback and for display, and updateUi runs only
                                                // after setEffect has set it.
                                                effectItem.setClickListener(new EffectClickCallback(3, activity, effect));
                                                effectItem.setEffect(effect);
                                                effectItem.updateUi();
                                                // Stored last, so tutorialBinding changes only when
                                                // every lookup succeeded; if any view is missing,
                                                // the exception is thrown and the field keeps its
                                                // previous value.
                                                activity.tutorialBinding = binding;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Only a failed arrow lookup lands here; every later failure falls past this
                    // else with missingId already set.
                    missingId = R.id.arrow;
                }
                // getResourceName gives the full name in package:type/entry form for the message,
                // and throws Resources.NotFoundException for an unknown id.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // Same lookup-and-throw scheme as variant 0, here over eighteen required child
                // views.
                RemoveObjectActivity activity = (RemoveObjectActivity) this.target;
                Function0 callback = (Function0) this.data;
                int marker = RemoveObjectActivity.initMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
                if (button != null) {
                    missingId = R.id.center_guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.center_guideline);
                    if (guideline != null) {
                        missingId = R.id.dummyBody;
                        View dummyBody = ViewBindings.findChildViewById(view, R.id.dummyBody);
                        if (dummyBody != null) {
                            missingId = R.id.dummyHeader;
                            View dummyHeader = ViewBindings.findChildViewById(view, R.id.dummyHeader);
                            if (dummyHeader != null) {
                                missingId = R.id.groupTutorialAutoAI;
                                Group groupTutorialAutoAI = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialAutoAI);
                                if (groupTutorialAutoAI != null) {
                                    missingId = R.id.groupTutorialBrush;
                                    Group groupTutorialBrush = (Group) ViewBindings.findChildViewById(view, R.id.groupTutorialBrush);
                                    if (groupTutorialBrush != null) {
                                        missingId = R.id.imgTutorialAIDetect;
                                        // This image only has to exist and is not passed to the
                                        // binding; the same holds for layoutTutorialButton,
                                        // tutorialBrushLine and tvTutorialAutoAI.
                                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialAIDetect) != null) {
                                            missingId = R.id.imgTutorialBrush;
                                            ImageView imgTutorialBrush = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTutorialBrush);
                                            if (imgTutorialBrush != null) {
                                                missingId = R.id.ivTutorialHighlightAutoAI;
                                                ImageView ivTutorialHighlightAutoAI = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightAutoAI);
                                                if (ivTutorialHighlightAutoAI != null) {
                                                    missingId = R.id.ivTutorialHighlightBrush;
                                                    ImageView ivTutorialHighlightBrush = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTutorialHighlightBrush);
                                                    if (ivTutorialHighlightBrush != null) {
                                                        missingId = R.id.layoutTutorialButton;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layoutTutorialButton) != null) {
                                                            missingId = R.id.tutorialAnimation;
                                                            LottieAnimationView tutorialAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.tutorialAnimation);
                                                            if (tutorialAnimation != null) {
                                                                missingId = R.id.tutorialAutoAILine;
                                                                ImageView tutorialAutoAILine = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorialAutoAILine);
                                                                if (tutorialAutoAILine != null) {
                                                                    missingId = R.id.tutorialBrush;
                                                                    LinearLayout tutorialBrush = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialBrush);
                                                                    if (tutorialBrush != null) {
                                                                        missingId = R.id.tutorialBrushLine;
                                                                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.tutorialBrushLine) != null) {
                                                                            missingId = R.id.tutorialDetectAI;
                                                                            LinearLayout tutorialDetectAI = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialDetectAI);
                                                                            if (tutorialDetectAI != null) {
                                                                                missingId = R.id.tvGuideline;
                                                                                TextView tvGuideline = (TextView) ViewBindings.findChildViewById(view, R.id.tvGuideline);
                                                                                if (tvGuideline != null) {
                                                                                    missingId = R.id.tvTutorialAutoAI;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTutorialAutoAI) != null) {
                                                                                        ConstraintLayout root;
                                                                                        // Unlike variant 0, the binding is stored before the
                                                                                        // listeners are attached, and each listener's view
                                                                                        // is read back through activity.tutorialBinding.
                                                                                        activity.tutorialBinding = new RemoveTutorialBinding(root = (ConstraintLayout) view,
                                                                                                button, guideline, dummyBody, dummyHeader, groupTutorialAutoAI,
                                                                                                groupTutorialBrush, imgTutorialBrush, ivTutorialHighlightAutoAI,
                                                                                                ivTutorialHighlightBrush, tutorialAnimation, tutorialAutoAILine,
                                                                                                tutorialBrush, tutorialDetectAI, tvGuideline);
                                                                                        if (root != null) {
                                                                                            // All four TutorialClickListener instances share the
                                                                                            // activity and callback and differ only in the
                                                                                            // number: 0 for the root, 1 for the action button, 2
                                                                                            // for the brush row, 3 for the detect row.
                                                                                            root.setOnClickListener(new TutorialClickListener(activity, callback, 0));
                                                                                        }
                                                                                        RemoveTutorialBinding bindingForButton = activity.tutorialBinding;
                                                                                        if (bindingForButton != null) {
                                                                                            View actionButton = (Button) bindingForButton.btnTutorialAction;
                                                                                            if (actionButton != null) {
                                                                                                actionButton.setOnClickListener(new TutorialClickListener(activity, callback, 1));
                                                                                            }
                                                                                        }
                                                                                        RemoveTutorialBinding bindingForBrush = activity.tutorialBinding;
                                                                                        if (bindingForBrush != null) {
                                                                                            View brushLayout = (LinearLayout) bindingForBrush.tutorialBrush;
                                                                                            if (brushLayout != null) {
                                                                                                brushLayout.setOnClickListener(new TutorialClickListener(activity, callback, 2));
                                                                                            }
                                                                                        }
                                                                                        RemoveTutorialBinding bindingForDetect = activity.tutorialBinding;
                                                                                        if (bindingForDetect != null) {
                                                                                            View detectLayout = (LinearLayout) bindingForDetect.tutorialDetectAI;
                                                                                            if (detectLayout != null) {
                                                                                                detectLayout.setOnClickListener(new TutorialClickListener(activity, callback, 3));
                                                                                            }
                                                                                        }
                                                                                        IxveLioApplication application = IxveLioApplication.instance;
                                                                                        // Both stored flags default to false. While
                                                                                        // SHOWN_AI_TUTORIAL is false, the auto-AI step is
                                                                                        // shown. Once it is true, the brush step is shown
                                                                                        // only while show_brush is false. With both flags
                                                                                        // true, no step starts here.
                                                                                        if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                            activity.showAutoAiTutorial();
                                                                                            Bundle bundle = new Bundle();
                                                                                            // Only the auto-AI path logs an event, with an empty
                                                                                            // Bundle; the brush path logs nothing here.
                                                                                            Analytics.getInstance().firebaseAnalytics.zzy("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                        } else if (!PreferenceHelper.getBoolean(AppContextHolder.get(), "show_brush", false)) {
                                                                                            activity.showBrushTutorial();
                                                                                        }
                                                                                        // Runs whichever step was chosen, including none, so
                                                                                        // the status bar takes the dimmed tutorial colour
                                                                                        // every time this layout binds.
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
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup in this branch returns null; missingId names the first
                // absent view.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    /**
     * variant decides how onInflate casts the other two arguments: 0 needs an
     * EffectSelectionActivity with an Effect, and any other value needs a RemoveObjectActivity
     * with a Function0.
     */
    public EffectInflateListener(BaseActivity baseActivity, Object obj, int i) {
        this.variant = i;
        this.target = baseActivity;
        this.data = obj;
    }
}
