/*
 * Click handler for the editor's toolbar buttons, one instance per button, with actionId choosing
 * the behaviour. 0 and the default case ask the editor view for its bitmaps through an
 * EditorActionCallback (codes 1 and 4) and log the edit-background or crop click; 1 and 2 undo and
 * redo; 3 hands off to the fragment's back handling; 4 resets. Undo and redo work on two levels:
 * strokes in the brush view's stacks come first, and the view model's snapshot stacks are used
 * only once the brush side has nothing left. Every branch but back then logs an analytics event
 * with an empty Bundle.
 */
package app.removebg;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import analytics.Analytics;

import app.viewbinding.MainEditorBinding;

import com.bumptech.glide.CoroutineHelper;

import java.util.Stack;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import shared.LoadBitmapsCoroutine;
import shared.RemoveBackgroundUiState;
import shared.RemoveBackgroundViewModel;
import ixvelio.app.remove.screen.removebg.customview.BrushImageView;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

public final class EditorToolbarClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; values other than 0 to 4 fall to the default branch.
     */
    public final int actionId;

    public final RemoveBackgroundMainEditorFragment fragment;

    /**
     * The fragment must have a live binding whenever a click arrives; every branch that uses it
     * checks it non-null and throws otherwise.
     */
    public EditorToolbarClickListener(RemoveBackgroundMainEditorFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless a snapshot is popped, which is what decides whether a restore happens
        // below.
        EditorSnapshot snapshot = null;
        int actionId = this.actionId;
        RemoveBackgroundMainEditorFragment fragment = this.fragment;
        switch (actionId) {
            case 0: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // The callback carries code 1 here and code 4 in the crop branch, so one callback
                // class serves both buttons.
                EditorActionCallback callback = new EditorActionCallback(fragment, 1);
                binding.editorView.requestBitmaps(callback);
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.zzy("REMOVEBG_RESULT_CLICK_EDITBG", bundle);
                return;
            }
            case 1: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Brush strokes are undone first; editor snapshots only once the brush history is empty.
                if (!((BrushImageView) binding.editorView.brushBinding.brushImageView).undoStack.isEmpty()) {
                    MainEditorBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    BrushImageView brushImageView = (BrushImageView) binding2.editorView.brushBinding.brushImageView;
                    // Rechecked on the view fetched again from the binding; the pop moves the
                    // newest stroke onto the redo stack so redo can bring it back.
                    if (!brushImageView.undoStack.isEmpty()) {
                        brushImageView.redoStack.add(brushImageView.undoStack.pop());
                        // Redraws without the popped stroke, then tells the listener, if one is
                        // set, the new state of both stacks.
                        brushImageView.invalidate();
                        Function2 listener = brushImageView.onStacksChanged;
                        if (listener != null) {
                            listener.invoke(brushImageView.undoStack, brushImageView.redoStack);
                        }
                    }
                } else {
                    RemoveBackgroundMainEditorViewModel viewModel = fragment.getViewModel();
                    // Taken before popping so the current state becomes the redo entry and redo
                    // can return to it; with forUndo true it carries an empty brush undo stack. It
                    // is built even when there is nothing to undo and then dropped.
                    EditorSnapshot current = viewModel.createSnapshot(true);
                    UndoRedoStacks stacks = viewModel.snapshotStacks;
                    Stack undoStack = stacks.undoStack;
                    // With an empty snapshot history nothing is popped or pushed, snapshot stays
                    // null and the click only logs the event.
                    if (!undoStack.isEmpty()) {
                        snapshot = (EditorSnapshot) undoStack.pop();
                        stacks.redoStack.add(current);
                    }
                    if (snapshot != null) {
                        RemoveBackgroundViewModel sharedViewModel = fragment.getSharedViewModel();
                        Rect cropRect = snapshot.cropRect;
                        String editingBitmapPath = snapshot.editingBitmapPath;
                        Intrinsics.checkNotNullParameter(editingBitmapPath, "bitmapPath");
                        String maskBitmapPath = snapshot.maskBitmapPath;
                        Intrinsics.checkNotNullParameter(maskBitmapPath, "maskBitmapPath");
                        // Reloads the snapshot's bitmap and mask in the shared view model's scope,
                        // passing its crop rectangle, which may be null.
                        CoroutineHelper.launch(ViewModelKt.getViewModelScope(sharedViewModel), null, 0, new LoadBitmapsCoroutine(sharedViewModel, editingBitmapPath, maskBitmapPath, cropRect, false, null), 3);
                        MainEditorBinding binding3 = fragment.binding;
                        Intrinsics.checkNotNull(binding3);
                        Stack redoStack = snapshot.redoStack;
                        // Replaces the editor view's brush stacks with those stored in the
                        // snapshot, so the brush history matches the restored images.
                        binding3.editorView.setBrushStacks(snapshot.undoStack, redoStack);
                    }
                }
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.zzy("REMOVEBG_RESULT_CLICK_UNDO", bundle);
                return;
            }
            case 2: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Brush strokes are redone first; editor snapshots only once the brush history is empty.
                if (!((BrushImageView) binding.editorView.brushBinding.brushImageView).redoStack.isEmpty()) {
                    MainEditorBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    BrushImageView brushImageView = (BrushImageView) binding2.editorView.brushBinding.brushImageView;
                    // Mirror of undo: the newest undone stroke goes back onto the undo stack, then
                    // the view redraws and notifies the listener.
                    if (!brushImageView.redoStack.isEmpty()) {
                        brushImageView.undoStack.add(brushImageView.redoStack.pop());
                        brushImageView.invalidate();
                        Function2 listener = brushImageView.onStacksChanged;
                        if (listener != null) {
                            listener.invoke(brushImageView.undoStack, brushImageView.redoStack);
                        }
                    }
                } else {
                    RemoveBackgroundMainEditorViewModel viewModel = fragment.getViewModel();
                    // With forUndo false the current state keeps the brush undo stack and gets an
                    // empty redo stack; it becomes the undo entry once a redo snapshot is popped.
                    EditorSnapshot current = viewModel.createSnapshot(false);
                    UndoRedoStacks stacks = viewModel.snapshotStacks;
                    Stack redoStack = stacks.redoStack;
                    // An empty redo history leaves snapshot null, so nothing is reloaded.
                    if (!redoStack.isEmpty()) {
                        snapshot = (EditorSnapshot) redoStack.pop();
                        stacks.undoStack.add(current);
                    }
                    if (snapshot != null) {
                        RemoveBackgroundViewModel sharedViewModel = fragment.getSharedViewModel();
                        Rect cropRect = snapshot.cropRect;
                        String editingBitmapPath = snapshot.editingBitmapPath;
                        Intrinsics.checkNotNullParameter(editingBitmapPath, "bitmapPath");
                        String maskBitmapPath = snapshot.maskBitmapPath;
                        Intrinsics.checkNotNullParameter(maskBitmapPath, "maskBitmapPath");
                        CoroutineHelper.launch(ViewModelKt.getViewModelScope(sharedViewModel), null, 0, new LoadBitmapsCoroutine(sharedViewModel, editingBitmapPath, maskBitmapPath, cropRect, false, null), 3);
                        MainEditorBinding binding2 = fragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        Stack snapshotRedoStack = snapshot.redoStack;
                        binding2.editorView.setBrushStacks(snapshot.undoStack, snapshotRedoStack);
                    }
                }
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.zzy("REMOVEBG_RESULT_CLICK_REDO", bundle);
                return;
            }
            case 3: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Back handling lies wholly with the fragment; no analytics event is logged here.
                fragment.handleBackClick();
                return;
            }
            case 4: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                BrushImageView brushImageView = (BrushImageView) binding.editorView.brushBinding.brushImageView;
                // Reset drops the whole brush history before reloading, and the listener is told
                // the stacks are now empty.
                brushImageView.undoStack.clear();
                brushImageView.redoStack.clear();
                brushImageView.invalidate();
                Function2 listener = brushImageView.onStacksChanged;
                if (listener != null) {
                    listener.invoke(brushImageView.undoStack, brushImageView.redoStack);
                }
                RemoveBackgroundViewModel sharedViewModel = fragment.getSharedViewModel();
                MutableStateFlow uiState = sharedViewModel.uiState;
                // The paths come from the shared view model's current state, not from this
                // editor's snapshots.
                String bitmapPath = ((RemoveBackgroundUiState) uiState.getValue()).bitmapPath;
                String maskBitmapPath = ((RemoveBackgroundUiState) uiState.getValue()).maskBitmapPath;
                // With either path missing no reload is started, but the brush history is already
                // cleared and the event is still logged.
                if (bitmapPath != null && maskBitmapPath != null) {
                    // Unlike undo and redo, the crop rectangle passed is null and the flag is
                    // true.
                    CoroutineHelper.launch(ViewModelKt.getViewModelScope(sharedViewModel), null, 0, new LoadBitmapsCoroutine(sharedViewModel, bitmapPath, maskBitmapPath, null, true, null), 3);
                }
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.zzy("REMOVEBG_RESULT_CLICK_RESET", bundle);
                return;
            }
            default: {
                int requestCode = RemoveBackgroundMainEditorFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MainEditorBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                // Same bitmap request as the first branch, with callback code 4.
                EditorActionCallback callback = new EditorActionCallback(fragment, 4);
                binding.editorView.requestBitmaps(callback);
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.zzy("REMOVEBG_RESULT_CLICK_CROP", bundle);
                return;
            }
        }
    }
}
