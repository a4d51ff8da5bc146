/*
 * Activity result callback that asks the view model to save at BEST quality, but only when the
 * launched activity reports success.
 */
package app.remove.editor;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ixvelio.ui.ResultHandler;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class QualityResultCallback implements ResultHandler, ActivityResultCallback {
    public final RemoveObjectActivity activity;

    public QualityResultCallback(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    @Override // androidx.activity.result.a_2
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        RemoveObjectActivity removeObjectActivity = this.activity;
        // -1 is Activity.RESULT_OK. A cancelled result or any other code leaves the view model
        // untouched.
        if (activityResult.getResultCode() == -1) {
            removeObjectActivity.getViewModel().onSaveClicked(ImageQuality.BEST);
        }
    }
}
