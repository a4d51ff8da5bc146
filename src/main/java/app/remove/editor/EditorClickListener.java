/*
 * Handles button taps on the editor screen for one RemoveObjectActivity, with kind choosing the
 * action: back, undo, redo, running object removal, or hiding the popup. Undo and redo act on two
 * stacks: brush strokes held by the SnapDrawingView and removal steps held by the view model's
 * edit history. Back always logs an analytics event with the session id. Undo and redo log one
 * only when they act on the history, and that event also carries the image id. History steps run
 * in UndoCoroutine and RedoCoroutine started on the view model, while stroke changes happen
 * directly on the drawing view.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.p1_2;

import analytics.Analytics;
import app.ixvelio.ui.PopupController;
import app.viewbinding.EditorBinding;
import app.viewbinding.VideoThumbnailBinding;

import bundles.BundleUtils;
import coroutines.Job;
import functions.BrushChangeListener;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class EditorClickListener implements View.OnClickListener {

    /**
     * Chooses the action in onClick: 0 is back, 1 undo, 2 redo and 3 remove objects; any other
     * value hides the popup.
     */
    public final int kind;

    public final RemoveObjectActivity activity;

    public EditorClickListener(RemoveObjectActivity removeObjectActivity, int kind) {
        this.kind = kind;
        this.activity = removeObjectActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0: {
                Bundle bundle = BundleUtils.bundleOf("session_id", removeObjectActivity.getSessionId());
                Analytics.getInstance().a.zzy("REMOVE_OBJECT_CLICK_BACK", bundle);
                removeObjectActivity.onBackPressed();
                return;
            }
            case 1: {
                // Undo: an unapplied brush stroke goes first, otherwise the last removal is undone
                VideoThumbnailBinding drawingBinding = removeObjectActivity.binding.editorView.binding;
                SnapDrawingView drawingView = (SnapDrawingView) drawingBinding.drawingView;
                // For example, with two strokes drawn and one removal applied, the first two undo
                // taps pop the strokes and only the third reaches the edit history.
                if (!drawingView.paths.isEmpty()) {
                    // The popped path is pushed onto redoPaths so that redo (kind 2) can restore
                    // it. invalidate redraws the view without the path, and the listener, if one
                    // is set, is told the path list changed.
                    drawingView.redoPaths.add(drawingView.paths.pop());
                    drawingView.invalidate();
                    BrushChangeListener listener = drawingView.onPathsChanged;
                    if (listener != null) {
                        listener.invoke();
                    }
                } else if (removeObjectActivity.getViewModel().editHistory.canUndo()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    Analytics.getInstance().a.zzy("REMOVE_OBJECT_CLICK_UNDO", bundle);
                    // This repeats the outer canUndo check, so the job is started only if the
                    // history still allows an undo.
                    if (viewModel.editHistory.canUndo()) {
                        // Any earlier undo job is cancelled first, and the new one replaces it in
                        // undoJob, so undoJob always holds the latest tap's job.
                        Job job = viewModel.undoJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        viewModel.undoJob = com.bumptech.glide.d_2.K1(p1_2.m0(viewModel), null, 0, new UndoCoroutine(viewModel, null), 3);
                    }
                }
                return;
            }
            case 2: {
                // Redo: a removal step comes first, otherwise an undone brush stroke is restored
                if (!removeObjectActivity.getViewModel().editHistory.redoStack.isEmpty()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    Analytics.getInstance().a.zzy("REMOVE_OBJECT_CLICK_REDO", bundle);
                    if (!viewModel.editHistory.redoStack.isEmpty()) {
                        // The redo stack is checked again just before RedoCoroutine is started for
                        // the view model.
                        com.bumptech.glide.d_2.K1(p1_2.m0(viewModel), null, 0, new RedoCoroutine(viewModel, null), 3);
                    }
                } else {
                    VideoThumbnailBinding drawingBinding = removeObjectActivity.binding.editorView.binding;
                    SnapDrawingView drawingView = (SnapDrawingView) drawingBinding.drawingView;
                    if (!drawingView.redoPaths.isEmpty()) {
                        // This mirrors undo: the stroke moves back from redoPaths to paths and
                        // then the view redraws and notifies its listener.
                        drawingView.paths.add(drawingView.redoPaths.pop());
                        drawingView.invalidate();
                        BrushChangeListener listener = drawingView.onPathsChanged;
                        if (listener != null) {
                            listener.invoke();
                        }
                    }
                }
                return;
            }
            case 3: {
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                // The loading popup is shown, and an EditorViewCallback of kind 1 is installed on
                // the editor view, before removeObjects starts. The callback is therefore already
                // in place when the removal begins.
                removeObjectActivity.showLoading(string);
                EditorBinding binding = removeObjectActivity.binding;
                EditorViewCallback callback = new EditorViewCallback(removeObjectActivity, 1);
                binding.editorView.setCallback(callback);
                removeObjectActivity.getViewModel().removeObjects();
                return;
            }
            default: {
                PopupController popupController = removeObjectActivity.popupController;
                // With no popup controller, the tap does nothing.
                if (popupController != null) {
                    popupController.setVisible(false);
                }
                return;
            }
        }
    }
}
