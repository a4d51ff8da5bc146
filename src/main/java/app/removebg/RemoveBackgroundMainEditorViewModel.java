/*
 * View model of the editor screen. It holds the editor's UI state in editorState, progress, event
 * and dialog state in further flows, the brush undo and redo stacks and the snapshot stacks, and
 * it starts an init coroutine as soon as it is built. Most screen actions are one-line delegates
 * to MainEditorActions or MainEditorSession, which receive this view model; the toolbar click
 * listener reads snapshotStacks and calls createSnapshot directly for snapshot-level undo and
 * redo.
 */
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
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import ixvelio.app.remove.screen.base.ErrorState;

import android.view.MotionEvent;

import data.RemoveBgRepository;

import ixvelio.app.remove.screen.removebg.crop.CropCompletedEvent;

import ixvelio.app.remove.repository.SubscriptionRepository;

import progress.ProgressLoading;

public final class RemoveBackgroundMainEditorViewModel extends PremiumViewModel {
    /**
     * Brush history kept by the view model; stays null until getUndoStack or getRedoStack first
     * runs, and createSnapshot swaps in a fresh stack while it is null.
     */
    public Stack brushUndoStack;

    public Stack brushRedoStack;

    public String lastMaskPath;

    public final ImageProcessor imageProcessor;

    /**
     * Updated through compare-and-set retry loops, as in AvailableSaveCountUpdater, so concurrent
     * writers each apply their change to the latest value instead of overwriting one another.
     */
    public final MutableStateFlow<MainEditorUiModel> editorState;

    /**
     * Set to a ProgressLoading by showProgress and back to null by hideProgress.
     */
    public final MutableStateFlow progressState;

    public final MutableStateFlow eventState;

    public final MutableStateFlow dialogState;

    /**
     * Snapshot-level history of EditorSnapshot entries; final, so the click listener and
     * getUndoRedoStacks always see the same pair.
     */
    public final UndoRedoStacks snapshotStacks;

    /** The image and mask files the cut-out engine made (shared with crop and change background). */
    public final RemoveBgRepository removeBgRepository;

    /** Events, brush size and preview state for the screen. */
    public final MainEditorSession session;
    /** Errors the editor shows in its error popup: emitted here, */
    public final MutableSharedFlow<ErrorState> errorEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /** and collected from here (ErrorCollectorJob). */
    public final Flow<ErrorState> errorFlow = errorEvents;
    /** Path of the last cropped cut-out the save jobs wrote (CropAndSaveJob). */
    public final MutableStateFlow<String> maskUriSave = StateFlowKt.MutableStateFlow(null);
    /** Path of the last cut-out the remove-background job wrote (RemoveBackgroundJob). */
    public final MutableStateFlow<String> resultPath = StateFlowKt.MutableStateFlow(null);

    public RemoveBackgroundMainEditorViewModel(ProcessingRepository processingRepository, SubscriptionRepository repository, Context context, ApiService apiService, RemoveBgRepository removeBgRepository) {
        super(processingRepository.getImageHelper(), repository, context, apiService);
        this.imageProcessor = processingRepository.getImageHelper();
        this.removeBgRepository = removeBgRepository;
        // Starts with every nullable field null, brush mode ERASE and the save popup off.
        this.editorState = StateFlowKt.MutableStateFlow(new MainEditorUiModel(null, null, null, null, null, BrushMode.ERASE, null, false, null));
        this.progressState = StateFlowKt.MutableStateFlow(null);
        this.eventState = StateFlowKt.MutableStateFlow(null);
        this.dialogState = StateFlowKt.MutableStateFlow(null);
        this.snapshotStacks = new UndoRedoStacks();
        // Every field is assigned before the init coroutine is launched on the next line, so it
        // starts on a fully built view model.
        this.session = new MainEditorSession(this);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EditorInitCoroutine(this, null));
    }

    public static void showProgress(RemoveBackgroundMainEditorViewModel viewModel) {
        MutableStateFlow progressState = viewModel.progressState;
        Object value;
        do {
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
        Stack undoStack;
        // With forUndo true the snapshot gets an empty undo stack and the live redo stack; with
        // false, the live undo stack and an empty redo stack. Example: an undo click passes true,
        // so the snapshot pushed for redo carries only brush redo history.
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
        // Null stacks become new empty stacks and null paths empty strings, since EditorSnapshot
        // hashes every stack and path; cropRect is passed as is and may be null. The live stacks
        // are shared, not copied, so later changes to those stack objects show in the snapshot.
        return new EditorSnapshot(undoStack == null ? new Stack<>() : undoStack, redoStack == null ? new Stack<>() : redoStack,
                editingBitmapPath == null ? "" : editingBitmapPath,
                maskBitmapPath == null ? "" : maskBitmapPath, ((MainEditorUiModel) editorState.getValue()).cropRect);
    }

    public final void applyMask(Bitmap maskBitmap) {
        // Fails fast on a null mask, then runs ApplyMaskCoroutine in viewModelScope; the call
        // returns without waiting for it, and the work is cancelled along with that scope.
        Intrinsics.checkNotNullParameter(maskBitmap, "maskBitmap");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ApplyMaskCoroutine(this, maskBitmap, null));
    }

    // What the editor screen (RemoveBackgroundMainEditorFragment) reads and calls; the work is in
    // MainEditorActions.kt.

    public final Flow<MainEditorEvent> getEvents() {
        return session.getEvents();
    }

    public final StateFlow<Integer> getBrushSize() {
        return session.getBrushSize();
    }

    public final Flow<Boolean> getSaveEnabled() {
        // Unlike events and brush size, save enablement is derived by MainEditorActions rather
        // than kept in the session.
        return MainEditorActions.saveEnabledFlow(this);
    }

    public final Stack<BrushAction> getUndoStack() {
        // Made on first use and kept here, so the history outlives the editor view.
        if (brushUndoStack == null) {
            brushUndoStack = new Stack<>();
        }
        return brushUndoStack;
    }

    public final Stack<BrushAction> getRedoStack() {
        // Made on first use and kept here, so the history outlives the editor view.
        if (brushRedoStack == null) {
            brushRedoStack = new Stack<>();
        }
        return brushRedoStack;
    }

    public final UndoRedoStacks getUndoRedoStacks() {
        // Same object as snapshotStacks.
        return snapshotStacks;
    }

    public final void initialize() {
        MainEditorActions.initialize(this);
    }

    public final void onPermissionResult(boolean granted) {
        MainEditorActions.onPermissionResult(this, granted);
    }

    public final void onPreviewTouch(MotionEvent event) {
        MainEditorActions.onPreviewTouch(this, event);
    }

    public final void openCrop() {
        MainEditorActions.openCrop(this);
    }

    public final void saveImage() {
        MainEditorActions.saveImage(this);
    }

    public final void selectBrushMode(int position) {
        MainEditorActions.selectBrushMode(this, position);
    }

    public final void editBackground() {
        MainEditorActions.editBackground(this);
    }

    public final void saveOriginalEngineSnapshot() {
        MainEditorActions.saveOriginalEngineSnapshot(this);
    }

    public final void onCropCompleted(CropCompletedEvent result) {
        MainEditorActions.onCropCompleted(this, result);
    }
}
