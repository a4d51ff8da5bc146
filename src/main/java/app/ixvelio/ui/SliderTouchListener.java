/*
 * Reacts to the start and end of a slider drag for several editor screens, with kind selecting the
 * target's type. The kind numbering here differs from SliderChangeListener: 0 is ManualToolsView,
 * 1 is the EditorActivity filter, 2 is AdjustMenuView, 3 is EditBackgroundFragment, and any other
 * value is RemoveBackgroundMainEditorFragment. The start and stop callbacks dispatch to
 * onSliderStart and onSliderStop, except for kind 2, which is handled inline. The EditorActivity
 * targets push their state actions on the stop side.
 */
package app.ixvelio.ui;

import android.view.View;

import com.google.android.material.slider.BaseOnSliderTouchListener;
import com.google.android.material.slider.Slider;

import dk.Function2;
import lq.AdjustStateAction;
import lq.FilterStateAction;
import oc.Intrinsics;
import app.viewbinding.RemoveBackgroundEditorBinding;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterState;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SliderTouchListener implements BaseOnSliderTouchListener {
    public final int kind;
    public final Object target;

    public SliderTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStartTrackingTouch(Object slider) {
        switch (this.kind) {
            case 0:
                onSliderStart((Slider) slider);
                return;
            case 1:
                onSliderStart((Slider) slider);
                return;
            case 2:
                // Kind 2 does nothing at drag start beyond a null check on the slider.
                Intrinsics.checkNotNullParameter((SnapSlider) slider, "slider");
                return;
            case 3:
                onSliderStart((Slider) slider);
                return;
            default:
                onSliderStart((Slider) slider);
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(Object slider) {
        switch (this.kind) {
            case 0:
                onSliderStop((Slider) slider);
                return;
            case 1:
                onSliderStop((Slider) slider);
                return;
            case 2:
                Intrinsics.checkNotNullParameter((SnapSlider) slider, "slider");
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.target;
                AdjustListener adjustListener = adjustMenuView.listener;
                if (adjustListener != null) {
                    // Throws if no adjustment item is selected when the drag ends.
                    Intrinsics.checkNotNull(adjustMenuView.controller.getSelectedItem());
                    EditorActivity editorActivity = (EditorActivity) adjustListener;
                    // Pushes an AdjustStateAction built from the adjust menu's current state, as
                    // read through the bottom menu.
                    editorActivity.pushAction(new AdjustStateAction(
                            editorActivity.getBottomMenu().getBinding().adjustMenu.getAdjustState()));
                }
                return;
            case 3:
                onSliderStop((Slider) slider);
                return;
            default:
                onSliderStop((Slider) slider);
                return;
        }
    }

    public final void onSliderStart(Slider slider) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Function2 onBrushSizeChanged = ((ManualToolsView) target).getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    // Passes TRUE with the slider value truncated to int; onSliderStop sends FALSE
                    // with the same conversion, so the two ends of a drag differ only in that
                    // flag.
                    onBrushSizeChanged.invoke(Boolean.TRUE, (int) slider.getValue());
                }
                return;
            }
            case 1:
                // The filter kind has no start action; intensity updates come from
                // SliderChangeListener, and the state is pushed on stop.
                return;
            case 3: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) target;
                // Sends the current value with false; the stop handler sends it again with true.
                fragment.getViewModel().setSliderValue(slider.getValue(), false);
                return;
            }
            default: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                RemoveBackgroundEditorBinding binding = fragment.binding;
                // checkNotNull throws if the fragment's binding is null.
                Intrinsics.checkNotNull(binding);
                View brushSize = binding.brushSize;
                // Shows the brush-size indicator for the length of the drag; onSliderStop hides it
                // again with GONE.
                brushSize.setVisibility(0);
                fragment.setBrushSize((int) slider.getValue());
                return;
            }
        }
    }

    public final void onSliderStop(Slider slider) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Function2 onBrushSizeChanged = ((ManualToolsView) target).getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    onBrushSizeChanged.invoke(Boolean.FALSE, (int) slider.getValue());
                }
                return;
            }
            case 1: {
                EditorActivity editorActivity = (EditorActivity) target;
                FilterState filterState = editorActivity.getBinding().editorMenu.getMenuFilter().getFilterState();
                // Without a filter state, nothing is pushed.
                if (filterState != null) {
                    // Pushes a FilterStateAction once, at release, instead of on every value
                    // change during the drag.
                    editorActivity.pushAction(new FilterStateAction(filterState));
                }
                return;
            }
            case 3: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) target;
                // The final call of the drag, with the flag set to true.
                fragment.getViewModel().setSliderValue(slider.getValue(), true);
                return;
            }
            default: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                RemoveBackgroundEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                View brushSize = binding.brushSize;
                // 8 is View.GONE.
                brushSize.setVisibility(8);
                fragment.setBrushSize((int) slider.getValue());
                return;
            }
        }
    }
}
