/*
 * Handles taps on the tutorial overlay of a RemoveObjectActivity, with kind choosing the action.
 * The overlay has two layouts, one for the AI tutorial and one for the brush tutorial. Each has
 * its own preference flag: SHOWN_AI_TUTORIAL for the AI tutorial and show_brush for the brush
 * tutorial. Dismiss and button taps first check which layout is visible and act on that tutorial,
 * falling back to closeTutorial. Spotlight taps hide the overlay and switch the mode selector to
 * AUTO or MANUAL. Each path logs its own analytics event and, on most paths, finishes by running
 * the optional callback.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.coroutine.PreferenceHelper;
import app.ixvelio.ui.PadMode;
import app.viewbinding.EditorBinding;
import app.viewbinding.RemoveBgBinding;

import functions.BrushChangeListener;

import analytics.Analytics;
import appcontext.AppContextHolder;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import display.DimensionUtils;

public final class TutorialClickListener implements View.OnClickListener {
    /**
     * 0 is dismiss, 1 the tutorial button, 2 the AI spotlight, and any other value the brush
     * spotlight.
     */
    public final int kind;
    public final RemoveObjectActivity activity;
    /**
     * May be null. It runs after every path except kind 1 when that kind starts Auto AI.
     */
    public final BrushChangeListener callback;

    public TutorialClickListener(RemoveObjectActivity removeObjectActivity, BrushChangeListener brushChangeListener, int kind) {
        this.kind = kind;
        this.activity = removeObjectActivity;
        this.callback = brushChangeListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BrushChangeListener callback = this.callback;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Dismiss whichever tutorial is showing
                RemoveBgBinding tutorialBinding = removeObjectActivity.tutorialBinding;
                View aiTutorial;
                Boolean aiVisible;
                // aiVisible is null when the tutorial binding or its AI layout is absent, true
                // when the layout's visibility is 0 (VISIBLE), and false otherwise. That
                // three-state value decides the branch.
                if (tutorialBinding != null && (aiTutorial = tutorialBinding.aiTutorialLayout) != null) {
                    aiVisible = aiTutorial.getVisibility() == 0;
                } else {
                    aiVisible = null;
                }
                if (com.facebook.appevents.j_2.g0(aiVisible)) {
                    Bundle bundle = new Bundle();
                    Analytics.getInstance().a.zzy("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    // Resets the status bar colour to transparent, then hides the whole tutorial
                    // root (8 is GONE), then stores SHOWN_AI_TUTORIAL as true.
                    DimensionUtils.setStatusBarColor(removeObjectActivity, android.R.color.transparent, true);
                    ConstraintLayout root = null;
                    // tutorialBinding is read again from the activity here. A null binding simply
                    // skips hiding the root.
                    RemoveBgBinding currentBinding = removeObjectActivity.tutorialBinding;
                    if (currentBinding != null) {
                        root = currentBinding.root;
                    }
                    if (root != null) {
                        root.setVisibility(8);
                    }
                    PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_AI_TUTORIAL", true);
                } else {
                    RemoveBgBinding currentBinding = removeObjectActivity.tutorialBinding;
                    View brushTutorial;
                    Boolean brushVisible;
                    // The brush layout is checked only when the AI branch was not chosen, so the
                    // AI tutorial takes precedence when both could qualify.
                    if (currentBinding != null && (brushTutorial = currentBinding.brushTutorialLayout) != null) {
                        brushVisible = brushTutorial.getVisibility() == 0;
                    } else {
                        brushVisible = null;
                    }
                    if (com.facebook.appevents.j_2.g0(brushVisible)) {
                        Bundle bundle = new Bundle();
                        Analytics.getInstance().a.zzy("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        // Same steps as the AI dismissal, but with the brush event and the
                        // show_brush key, so each flag is set only by paths that concern its own
                        // tutorial.
                        DimensionUtils.setStatusBarColor(removeObjectActivity, android.R.color.transparent, true);
                        ConstraintLayout root = null;
                        RemoveBgBinding latestBinding = removeObjectActivity.tutorialBinding;
                        if (latestBinding != null) {
                            root = latestBinding.root;
                        }
                        if (root != null) {
                            root.setVisibility(8);
                        }
                        PreferenceHelper.putBoolean(AppContextHolder.get(), "show_brush", true);
                    } else {
                        // When neither layout check selects a branch, closeTutorial does the work
                        // and no event or flag is recorded here.
                        removeObjectActivity.closeTutorial();
                    }
                }
                // Runs after whichever of the three dismissal branches was taken.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 1: {
                RemoveBgBinding tutorialBinding = removeObjectActivity.tutorialBinding;
                View aiTutorial;
                Boolean aiVisible;
                if (tutorialBinding != null && (aiTutorial = tutorialBinding.aiTutorialLayout) != null) {
                    aiVisible = aiTutorial.getVisibility() == 0;
                } else {
                    aiVisible = null;
                }
                if (com.facebook.appevents.j_2.g0(aiVisible)) {
                    // The flag is stored before startAutoAi, and the callback is not run on this
                    // path.
                    PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_AI_TUTORIAL", true);
                    Bundle bundle = new Bundle();
                    Analytics.getInstance().a.zzy("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                    removeObjectActivity.startAutoAi();
                } else {
                    // This computes the same null, true or false visibility value as kind 0, using
                    // nested checks instead.
                    Boolean brushVisible = null;
                    RemoveBgBinding currentBinding = removeObjectActivity.tutorialBinding;
                    if (currentBinding != null) {
                        View brushTutorial = currentBinding.brushTutorialLayout;
                        if (brushTutorial != null) {
                            brushVisible = brushTutorial.getVisibility() == 0;
                        }
                    }
                    if (com.facebook.appevents.j_2.g0(brushVisible)) {
                        PreferenceHelper.putBoolean(AppContextHolder.get(), "show_brush", true);
                        Bundle bundle = new Bundle();
                        Analytics.getInstance().a.zzy("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                        // Unlike kind 0, the brush tutorial is closed through closeTutorial rather
                        // than by hiding the root directly.
                        removeObjectActivity.closeTutorial();
                        if (callback != null) {
                            callback.invoke();
                        }
                    } else {
                        // Fallback with no event or flag: the tutorial is closed and the callback
                        // is run.
                        removeObjectActivity.closeTutorial();
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                }
                return;
            }
            case 2: {
                // The root is hidden without checking which layout is visible, and
                // SHOWN_AI_TUTORIAL is stored before the mode switch.
                DimensionUtils.setStatusBarColor(removeObjectActivity, android.R.color.transparent, true);
                RemoveBgBinding tutorialBinding = removeObjectActivity.tutorialBinding;
                View root;
                if (tutorialBinding != null) {
                    root = tutorialBinding.root;
                } else {
                    root = null;
                }
                if (root != null) {
                    root.setVisibility(8);
                }
                PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_AI_TUTORIAL", true);
                EditorBinding binding = removeObjectActivity.binding;
                PadMode mode = PadMode.AUTO;
                // Switching the selector to AUTO is what turns this spotlight tap into a change of
                // editing mode.
                binding.modeSelector.selectMode(mode);
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                // Mirrors kind 2 for the brush tutorial: the show_brush flag is set, MANUAL mode
                // is selected and the brush spotlight event is logged.
                DimensionUtils.setStatusBarColor(removeObjectActivity, android.R.color.transparent, true);
                RemoveBgBinding tutorialBinding = removeObjectActivity.tutorialBinding;
                View root;
                if (tutorialBinding != null) {
                    root = tutorialBinding.root;
                } else {
                    root = null;
                }
                if (root != null) {
                    root.setVisibility(8);
                }
                PreferenceHelper.putBoolean(AppContextHolder.get(), "show_brush", true);
                EditorBinding binding = removeObjectActivity.binding;
                PadMode mode = PadMode.MANUAL;
                binding.modeSelector.selectMode(mode);
                Bundle bundle = new Bundle();
                Analytics.getInstance().a.zzy("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                // As in every spotlight path, the callback runs last, after the overlay is hidden
                // and the mode is switched.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
        }
    }
}
