/*
 * Answers the background strip's three callbacks for the edit-background fragment. Upload opens an
 * image picker activity through the fragment's launcher, and the colour button shows a colour
 * picker dialog whose result joins the palette. Clicking an item selects it as the background
 * through the view model.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import analytics.Analytics;
import app.colorpicker.ColorPickerDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class UploadClickHandler implements BackgroundSelectionController.Callbacks {
    public final EditBackgroundFragment fragment;

    public UploadClickHandler(EditBackgroundFragment editBackgroundFragment) {
        this.fragment = editBackgroundFragment;
    }

    @Override
    public final void launchImagePicker() {
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        Context requireContext = editBackgroundFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        Intent intent = new Intent(requireContext, RemoveBackgroundImagePickerActivity.class);
        // The picker receives its feature name and a flag asking it to send a result back.
        intent.putExtra("FEATURE", "remove_background");
        intent.putExtra("SHOULD_SEND_RESULT", true);
        // Launches through the fragment's launcher; the click is logged right after launching,
        // before any result arrives.
        editBackgroundFragment.getPhotoPickerLauncher().launch(intent);
        Bundle bundle = new Bundle();
        Analytics.getInstance().logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_UPLOAD", bundle);
    }

    /**
     * Opens the colour picker; the colour it hands back (fragment result COLOR_PICKER_RESULT, hex
     * without "#" under "color") joins the palette (EditBackgroundCallbacks kind 0).
     */
    @Override
    public final void launchColorPicker() {
        EditBackgroundFragment fragment = this.fragment;
        // The listener is registered before the dialog is shown and is tied to the fragment's
        // lifecycle. Registering again under the same key replaces the earlier listener, so
        // repeated clicks do not stack listeners.
        fragment.getChildFragmentManager().setFragmentResultListener(COLOR_PICKER_RESULT, fragment, (key, result) -> {
            String color = result.getString("color");
            // A result without a colour string is ignored.
            if (color != null) {
                new EditBackgroundCallbacks(fragment, 0).invoke(color);
            }
        });
        new ColorPickerDialogFragment().show(fragment.getChildFragmentManager(), "ColorPickerDialogFragment");
    }

    public static final String COLOR_PICKER_RESULT = "color_picker";

    /** A colour or photo of the strip was picked: it becomes the background. */
    @Override
    public final void onItemClicked(BackgroundItem type, String id) {
        // Passes the clicked item and its id straight to the view model, which does the selection.
        this.fragment.getViewModel().selectBackground(type, id);
    }
}
