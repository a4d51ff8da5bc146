package app.removebg;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.ViewModelKt;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.purchase.ImageProcessor;
import app.purchase.ProcessingRepository;

import kotlinx.coroutines.BuildersKt;

import java.util.Stack;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

import progress.ProgressLoading;

/**
 * View model for the main background-removal editor, holding the screen state flows and the
 * snapshot undo and redo stacks.
 */
public final class RemoveBackgroundMainEditorViewModel extends PremiumViewModel {
    public Stack brushUndoStack;

    public Stack brushRedoStack;

    public String lastMaskPath;

    public final ImageProcessor imageProcessor;

    public final MutableStateFlow editorState;

    public final MutableStateFlow progressState;

    public final MutableStateFlow eventState;

    public final MutableStateFlow dialogState;

    public final UndoRedoStacks snapshotStacks;

    public RemoveBackgroundMainEditorViewModel(ProcessingRepository processingRepository, SubscriptionRepository repository, Context context, ApiService apiService, ImageProcessor imageProcessor) {
        super(processingRepository.getImageHelper(), repository, context, apiService);
        this.imageProcessor = imageProcessor;
        // Starts with no images, ERASE brush mode, no popup and an unknown save count.
        this.editorState = StateFlowKt.MutableStateFlow(new MainEditorUiModel(null, null, null, null, null, BrushMode.ERASE, null, false, null));
        this.progressState = StateFlowKt.MutableStateFlow(null);
        this.eventState = StateFlowKt.MutableStateFlow(null);
        this.dialogState = StateFlowKt.MutableStateFlow(null);
        this.snapshotStacks = new UndoRedoStacks();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditorInitCoroutine(this, null));
    }

    public static void showProgress(RemoveBackgroundMainEditorViewModel viewModel) {
        MutableStateFlow progressState = viewModel.progressState;
        Object value;
        do {
            // Retries compareAndSet until it wins, so a concurrent writer cannot be silently lost.
            value = progressState.getValue();
        } while (!progressState.compareAndSet(value, new ProgressLoading(0)));
    }

    public static final void hideProgress(RemoveBackgroundMainEditorViewModel viewModel) {
        MutableStateFlow progressState = viewModel.progressState;
        Object value;
        do {
            value = progressState.getValue();
        } while (!progressState.compareAndSet(value, null));
    }

    // Snapshot of the current editor state, pushed onto the opposite stack when undoing or redoing.
    public final EditorSnapshot createSnapshot(boolean forUndo) {
        // For undo, the snapshot keeps only the brush redo history. For redo, it keeps only the
        // brush undo history. The other stack starts empty.
        Stack undoStack;
        if (forUndo) {
            undoStack = new Stack<>();
        } else {
            undoStack = this.brushUndoStack;
        }
        Stack redoStack;
        if (forUndo) {
            redoStack = this.brushRedoStack;
        } else {
            redoStack = new Stack<>();
        }
        MutableStateFlow editorState = this.editorState;
        String editingBitmapPath = ((MainEditorUiModel) editorState.getValue()).editingBitmapPath;
        String maskBitmapPath = ((MainEditorUiModel) editorState.getValue()).maskBitmapPath;
        // Null stacks and paths become empty ones, so the snapshot fields are never null. cropRect
        // may still be null.
        return new EditorSnapshot(undoStack == null ? new Stack<>() : undoStack, redoStack == null ? new Stack<>() : redoStack,
                editingBitmapPath == null ? "" : editingBitmapPath,
                maskBitmapPath == null ? "" : maskBitmapPath, ((MainEditorUiModel) editorState.getValue()).cropRect);
    }

    public final void applyMask(Bitmap maskBitmap) {
        Intrinsics.checkNotNullParameter(maskBitmap, "maskBitmap");
        // Runs on the view model scope, so the work is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyMaskCoroutine(this, maskBitmap, null));
    }
}
