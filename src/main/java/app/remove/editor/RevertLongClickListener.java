/*
 * Long-press handler for reverting all edits. It always logs a revert-click event with the session
 * id. It shows a confirmation dialog only when the edit history can undo.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import app.base.BaseActivity;

import analytics.Analytics;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class RevertLongClickListener implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public RevertLongClickListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
        Analytics.getInstance().logEvent("REMOVE_OBJECT_CLICK_REVERT", bundle);
        // With nothing to undo, no popup event is logged and no dialog appears.
        if (removeObjectActivity.getViewModel().editHistory.canUndo()) {
            Bundle launchBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
            Analytics.getInstance().logEvent("POPUP_REVERT_LAUNCH", launchBundle);
            // The dialog receives the activity's revert title, body and button strings, plus two
            // EditorAction instances of kinds 1 and 2.
            BaseActivity.showConfirmDialog(removeObjectActivity, removeObjectActivity.getString(R.string.popup_revert_title), removeObjectActivity.getString(R.string.popup_revert_body), removeObjectActivity.getString(R.string.popup_revert_button), new EditorAction(removeObjectActivity, 1), new EditorAction(removeObjectActivity, 2), 4);
        }
        // canUndo is read again, so the long press is reported as consumed only when there was
        // history to revert; otherwise the view treats it as not handled.
        return removeObjectActivity.getViewModel().editHistory.canUndo();
    }
}
