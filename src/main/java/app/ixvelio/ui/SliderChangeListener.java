/*
 * Routes slider value changes to one of several editor screens, with kind choosing both the
 * target's type and what the value means. Kinds 0 to 4 map to ManualToolsView brush size,
 * EditorActivity filter intensity, AdjustMenuView adjustment intensity, TextInputDialogFragment
 * text size and EditBackgroundFragment slider value. Any other kind maps to
 * RemoveBackgroundMainEditorFragment brush size. onValueChange is the library callback; it handles
 * kind 2 itself and passes every other kind to onSliderValueChange.
 */
package app.ixvelio.ui;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

import java.util.List;

import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class SliderChangeListener implements BaseOnChangeListener {
    public final int kind;
    /**
     * Must be the type that the kind expects; each branch casts it without checking, so a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public SliderChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onValueChange(Object slider, float value, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // Kinds other than 2 ignore the raw slider type and reuse onSliderValueChange with
                // the same arguments.
                onSliderValueChange((Slider) slider, value, fromUser);
                return;
            case 1:
                onSliderValueChange((Slider) slider, value, fromUser);
                return;
            case 2: {
                // Kind 2 updates the selected item in place and then passes the whole item list,
                // not just the changed item, to the listener.
                AdjustMenuView adjustMenuView = (AdjustMenuView) this.target;
                AdjustMenuEpoxyController controller = adjustMenuView.controller;
                AdjustItem selectedItem = controller.getSelectedItem();
                // With no item selected, the drag changes nothing, but the list is still
                // reapplied.
                if (selectedItem != null) {
                    selectedItem.setIntensity(value);
                }
                AdjustListener adjustListener = adjustMenuView.listener;
                // Requires the listener to be an EditorActivity, since it is cast before use.
                if (adjustListener != null) {
                    List<AdjustItem> items = controller.getItems();
                    ((EditorActivity) adjustListener).applyAdjustItems(items);
                }
                return;
            }
            case 3:
                onSliderValueChange((Slider) slider, value, fromUser);
                return;
            case 4:
                onSliderValueChange((Slider) slider, value, fromUser);
                return;
            default:
                onSliderValueChange((Slider) slider, value, fromUser);
                return;
        }
    }

    public final void onSliderValueChange(Slider slider, float value, boolean fromUser) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                ManualToolsView manualToolsView = (ManualToolsView) target;
                Function2 onBrushSizeChanged = manualToolsView.getOnBrushSizeChanged();
                if (onBrushSizeChanged != null) {
                    // FALSE marks the change as happening during a drag (ManualToolsView reports TRUE
                    // only on release); the size is the slider's value.
                    onBrushSizeChanged.invoke(value, Boolean.FALSE);
                }
                return;
            }
            case 1: {
                EditorActivity editorActivity = (EditorActivity) target;
                // The filter may be null; in that case the photo editor view is given a null
                // filter.
                FilterItem filter = editorActivity.getBinding().editorToolMenu.getMenuFilter().getFilter();
                if (filter != null) {
                    filter.setIntensity(value);
                }
                editorActivity.getSnapPhotoEditorView().setFilter(filter != null ? filter.getFilter() : null);
                return;
            }
            case 3:
                TextInputDialogFragment.onSizeSliderChange((TextInputDialogFragment) target, slider, value, fromUser);
                return;
            case 4: {
                EditBackgroundFragment fragment = (EditBackgroundFragment) target;
                // Passes false here; the touch listener passes true when the drag ends.
                fragment.getViewModel().setSliderValue(value, false);
                return;
            }
            default: {
                RemoveBackgroundMainEditorFragment fragment = (RemoveBackgroundMainEditorFragment) target;
                // The float is truncated toward zero, e.g. 12.8 becomes 12.
                fragment.setBrushSize((int) value);
                return;
            }
        }
    }
}
