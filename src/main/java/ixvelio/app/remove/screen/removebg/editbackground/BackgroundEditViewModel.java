/*
 * Holds the change-background screen's state: one EditBackgroundUiState in a StateFlow, undo and
 * redo stacks of HistoryParams snapshots, and a historySize that follows the undo stack's size.
 * Each state change reads, copies and compareAndSets in a loop that retries until no other update
 * slipped in between. Loading, saving and photo blur run through EditBackgroundActions. setOpacity
 * changes colours directly and hands photos to a cancellable job, and a final value reaches
 * pushHistory. onCleared frees the bitmap and the temporary file.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import analytics.Analytics;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.objects.ObjectInfo;
import app.purchase.ImageProcessor;

import data.RemoveBgRepository;

import java.io.File;
import java.util.Stack;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import ixvelio.app.remove.screen.base.ErrorState;
import kotlinx.coroutines.flow.StateFlowKt;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class BackgroundEditViewModel extends PremiumViewModel {

    public final RemoveBgRepository removeBgRepository;
    public final MutableStateFlow<EditBackgroundUiState> state;
    /**
     * Filled by pushHistory, which skips entries equal to the top one; historySize is set to its
     * size after each push.
     */
    public final Stack<HistoryParams> undoStack;
    public final Stack<HistoryParams> redoStack;
    public final MutableStateFlow<Integer> historySize;
    /** Errors the screen shows in its error popup (EditBackgroundFragment.handleError): emitted here, */
    public final MutableSharedFlow<ErrorState> errorEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /** and collected from here. */
    public final Flow<ErrorState> errors = errorEvents;

    /**
     * This is the latest job from applyOpacity. setOpacity cancels it before starting another, so
     * only the newest slider value is applied.
     */
    public Job pendingJob;
    /**
     * Deleted in onCleared when set and still on disk.
     */
    public String tempImagePath;

    public BackgroundEditViewModel(ImageProcessor bitmapHandler,
                               SubscriptionRepository subscriptionRepository,
                               Context context,
                               ApiService apiService,
                               RemoveBgRepository removeBgRepository) {
        super(bitmapHandler, subscriptionRepository, context, apiService);
        this.removeBgRepository = removeBgRepository;

        // Starts with no selection and opacity 100; both stacks are empty and historySize is 0.
        this.state = StateFlowKt.MutableStateFlow(new EditBackgroundUiState(null, null, 0, null, 100f, 1f, null, null, false, null, null, null));
        this.undoStack = new Stack<>();
        this.redoStack = new Stack<>();
        this.historySize = StateFlowKt.MutableStateFlow(0);

        // Starts loading the background groups (colours, the user's photos, the server's photos)
        // in the view model scope as soon as it is built; the edit file comes with loadEditFile.
        EditBackgroundActions.loadBackgroundGroups(this);

    }

    public static final void resetState (BackgroundEditViewModel viewModel) {
        EditBackgroundUiState value;
        MutableStateFlow<EditBackgroundUiState> state = viewModel.state;
        // Retries while compareAndSet fails, that is, while another writer changed the state
        // between the read and the write. Nothing is recorded in the history here.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, EditBackgroundUiState.copy(value, null, null, 0, null, 0.0F, 0.0F, null, null, false, null, null, null, 4031)));
    }

    public final void selectBackground(BackgroundItem background, String item) {
        // A null item throws a NullPointerException; background is not checked and may be null.
        Intrinsics.checkNotNullParameter(item, "item");
        EditBackgroundUiState value;
        MutableStateFlow<EditBackgroundUiState> state;
        do {
            state = this.state;
            value = state.getValue();
        } while (!state.compareAndSet(value, EditBackgroundUiState.copy(value, null, null, 0, new Pair<>(background,
         item), 0.0F, 0.0F, null, null, false, null, null, null, 3063)));

        // Records the new selection. Picking the same item again adds no second entry, because
        // pushHistory skips a snapshot equal to the top one.
        pushHistory();
    }

    /**
     * Example: dragging a colour's slider calls this with save false at 80, 60 and 40, and each
     * call updates opacity at once. Releasing at 40 with save true pushes one history entry and
     * logs one colour event.
     */
    public final void setOpacity(float opacity, boolean save) {
        MutableStateFlow<EditBackgroundUiState> state = this.state;
        Pair<BackgroundItem, String> selectedItem = state.getValue().selected;
        // Only a ColorPalette selection takes the direct path; a photo, or no selection at all,
        // goes to applyOpacity.
        boolean isColor = (selectedItem != null ? selectedItem.getFirst() : null) instanceof ColorPalette;
        if (isColor) {
            EditBackgroundUiState value;
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, EditBackgroundUiState.copy(value,
            null, null, 0, null, opacity, 0.0F, null, null, false, null, null, null, 4079)));

        } else {
            Job job = this.pendingJob;
            if (job != null) {
                job.cancel((java.util.concurrent.CancellationException) null);
            }

            this.pendingJob = EditBackgroundActions.applyOpacity(this, opacity, save);
        }

        // save is false while dragging, so history and analytics fire only on release; a photo's
        // value reaches the history from applyOpacity, once it is stored.
        if (save) {
            if (isColor) {
                pushHistory();
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle);
            } else if (state.getValue().selectedIndex == 1) {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", bundle);
            } else {
                Bundle bundle = new Bundle();
                Analytics.getInstance().logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle);
            }

        }
    }

    @Override
    public final void onCleared() {
        // Frees the pixel memory of the state's bitmap; onCleared runs when the view model is
        // discarded.
        Bitmap bitmap = this.state.getValue().bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }

        String tempPath = this.tempImagePath;
        if (tempPath != null) {
            getBitmapHandler().getClass();
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    public final void pushHistory() {
        MutableStateFlow<EditBackgroundUiState> state = this.state;
        Pair<BackgroundItem, String> selectedItem = state.getValue().selected;
        float opacity = state.getValue().opacity;
        float blur = state.getValue().blur;
        ObjectInfo objectInfo = state.getValue().objectInfo;
        ObjectInfo backgroundInfo = state.getValue().backgroundTransform;
        Stack<HistoryParams> undoStack = this.undoStack;
        // Snapshots the selection, opacity, blur and both transforms, then returns early if the
        // top undo entry holds the same values. Items are compared separately, floats with ==,
        // transforms with equals. Example: with two entries, a new blur of 5 pushes a third and
        // sets historySize to 3; calling again with nothing changed returns here and leaves it at
        // 3.
        HistoryParams last = CollectionsKt.lastOrNull(undoStack);
        // nothing changed since the last entry
        if (last != null) {
            Pair lastItem = last.selectedItemId;
            if (Intrinsics.areEqual(lastItem != null ? (BackgroundItem)lastItem.getFirst() : null,
                selectedItem != null ? selectedItem.getFirst() : null) && Intrinsics.areEqual(lastItem != null ?
                    (String)lastItem.getSecond() : null, selectedItem != null ? selectedItem.getSecond() : null) && last.opacity == opacity &&
                 last.blur == blur && Intrinsics.areEqual(last.objectInfo, state.getValue().objectInfo)
                  && Intrinsics.areEqual(last.backgroundInfo, state.getValue().backgroundTransform)) {
                return;
            }
        }

        undoStack.add(new HistoryParams(selectedItem, opacity, blur, objectInfo, backgroundInfo));

        MutableStateFlow<Integer> historySize;
        Integer value;

        // Sets historySize to the stack's size after the push, using the same retry loop as the
        // state.
        do {
            historySize = this.historySize;
            value = historySize.getValue();
        } while (!historySize.compareAndSet(value, undoStack.size()));

    }

    public final void loadBackgrounds() {
        // Draws the cut-out on the chosen background and saves the photo, in the view model scope.
        EditBackgroundActions.saveWithBackground(this);

    }

    // What the change-background screen calls; the work is in EditBackgroundActions.kt.

    /** Loads the cut-out at [path] (the editor's file) as the image to put on a background. */
    public final void loadEditFile(String path) {
        EditBackgroundActions.loadEditFile(this, path);
    }

    /** Draws the cut-out on the chosen background and saves the photo. */
    public final void applyBackground() {
        loadBackgrounds();
    }

    /** The slider: the colour's opacity or the photo's blur; [save] records it in the history. */
    public final void setSliderValue(float value, boolean save) {
        setOpacity(value, save);
    }
}
