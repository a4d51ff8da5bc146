package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.lifecycle.p1_2;

import app.base.PremiumViewModel;
import app.network.ApiService;
import app.purchase.ImageProcessor;
import app.purchase.ProcessingRepository;

import collections.CollectionUtils;

import coroutines.Cancellable;
import coroutines.Job;

import flow.MutableStateFlow;
import flow.StateFlows;

import java.io.File;
import java.util.Stack;

import layers.ObjectInfo;
import runtime.Intrinsics;
import tracking.Analytics;
import tuples.KeyValuePair;

import ixvelio.app.remove.repository.SubscriptionRepository;

/**
 * Background editor state: the current UI state flow, undo and redo stacks of HistoryParams, and a
 * visible history count.
 */
public final class BackgroundEditViewModel extends PremiumViewModel {

    public final ProcessingRepository navigator;
    public final MutableStateFlow state;
    public final Stack undoStack;
    public final Stack redoStack;
    public final MutableStateFlow historySize;
    public Job pendingJob;
    public String tempImagePath;

    public BackgroundEditViewModel(ImageProcessor bitmapHandler,
                               SubscriptionRepository subscriptionRepository,
                               Context context,
                               ApiService apiService,
                               ProcessingRepository navigator) {
        super(bitmapHandler, subscriptionRepository, context, apiService);
        this.navigator = navigator;

        // Initial state has opacity 100 and blur 1, with no selection or bitmap.
        this.state = StateFlows.create(new EditBackgroundUiState(null, null, 0, null, 100f, 1f, null, null, false, null, null, null));
        this.undoStack = new Stack();
        this.redoStack = new Stack();
        this.historySize = StateFlows.create(0);

        // Starts collecting subscription state and loading the edit file in the view model scope
        // as soon as it is built.
        com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0, new ObserveSubscriptionCoroutine(this, null), 3);
        com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0, new LoadEditFileCoroutine(this, null), 3);

    }

    public static final void resetState (BackgroundEditViewModel viewModel) {
        Object value;
        MutableStateFlow state = viewModel.state;
        // Compare-and-set loop retries if another writer changed the state between read and write.
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, EditBackgroundUiState.copy((EditBackgroundUiState) value, null, null, 0, null, 0.0F, 0.0F, null, null, false, null, null, null, 4031)));
    }

    public final void selectBackground(BackgroundItem background, String item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Object value;
        MutableStateFlow state;
        do {
            state = this.state;
            value = state.getValue();
        } while (!state.compareAndSet(value, EditBackgroundUiState.copy((EditBackgroundUiState) value, null, null, 0, new KeyValuePair(background,
         item), 0.0F, 0.0F, null, null, false, null, null, null, 3063)));

        // Every selection is recorded; pushHistory skips it if nothing differs from the last
        // entry.
        pushHistory();
    }

    public final void setOpacity(float opacity, boolean save) {
        MutableStateFlow state = this.state;
        KeyValuePair selectedItem = ((EditBackgroundUiState) state.getValue()).selectedItem;
        // Colour backgrounds change opacity in the state directly; photo backgrounds need
        // reprocessing in a coroutine.
        boolean isColor = (selectedItem != null ? (BackgroundItem) selectedItem.first : null) instanceof ColorPalette;
        if (isColor) {
            Object value;
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, EditBackgroundUiState.copy((EditBackgroundUiState) value,
            null, null, 0, null, opacity, 0.0F, null, null, false, null, null, null, 4079)));

        } else {
            // A new opacity cancels the running job, so only the latest value is applied on rapid
            // slider moves.
            Cancellable job = this.pendingJob;
            if (job != null) {
                job.cancel(null);
            }

            this.pendingJob = com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0, new ApplyOpacityCoroutine(this, opacity, null), 3);
        }

        // save is false while dragging, so history and analytics fire only on release.
        if (save) {
            pushHistory();
            if (isColor) {
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.logEvent("REMOVEBG_EDITBG_COLOR_CLICK_OPACITY", bundle);
            } else if (((EditBackgroundUiState) state.getValue()).backgroundType == 1) {
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.logEvent("REMOVEBG_EDITBG_UPLOAD_CLICK_BLURBG", bundle);
            } else {
                Bundle bundle = new Bundle();
                Analytics.getInstance().client.logEvent("REMOVEBG_EDITBG_IMAGE_CLICK_BLURBG", bundle);
            }

        }
    }

    @Override
    public final void onCleared() {
        // The bitmap is recycled here, so nothing may use it after the view model is cleared.
        Bitmap bitmap = ((EditBackgroundUiState) this.state.getValue()).bitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }

        // The temp image file is deleted with the view model; its path is set elsewhere.
        String tempPath = this.tempImagePath;
        if (tempPath != null) {
            this.bitmapHandler.getClass();
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    public final void pushHistory() {
        MutableStateFlow state = this.state;
        KeyValuePair selectedItem = ((EditBackgroundUiState) state.getValue()).selectedItem;
        float opacity = ((EditBackgroundUiState) state.getValue()).opacity;
        float blur = ((EditBackgroundUiState) state.getValue()).blur;
        ObjectInfo objectInfo = ((EditBackgroundUiState) state.getValue()).objectInfo;
        ObjectInfo backgroundInfo = ((EditBackgroundUiState) state.getValue()).backgroundInfo;
        Stack undoStack = this.undoStack;
        // Compares against the top of the undo stack to avoid pushing duplicate entries.
        HistoryParams last = (HistoryParams) CollectionUtils.lastOrNull(undoStack);
        // nothing changed since the last entry
        if (last != null) {
            KeyValuePair lastItem = last.selectedItemId;
            // Floats are compared with ==, so NaN never matches and always pushes a new entry.
            if (Intrinsics.areEqual(lastItem != null ? (BackgroundItem)lastItem.first : null,
                selectedItem != null ? (BackgroundItem)selectedItem.first : null) && Intrinsics.areEqual(lastItem != null ?
                    (String)lastItem.second : null, selectedItem != null ? (String)selectedItem.second : null) && last.opacity == opacity &&
                 last.blur == blur && Intrinsics.areEqual(last.objectInfo, ((EditBackgroundUiState) state.getValue()).objectInfo)
                  && Intrinsics.areEqual(last.backgroundInfo, ((EditBackgroundUiState) state.getValue()).backgroundInfo)) {
                return;
            }
        }

        // redoStack is left unchanged here.
        undoStack.add(new HistoryParams(selectedItem, opacity, blur, objectInfo, backgroundInfo));

        MutableStateFlow historySize;
        Object value;

        // historySize mirrors the undo stack depth, e.g. three pushes give 3.
        do {
            historySize = this.historySize;
            value = historySize.getValue();
            ((Number) value).intValue();
        } while (!historySize.compareAndSet(value, undoStack.size()));

    }

    public final void loadBackgrounds() {
        // Loads the background list asynchronously in the view model scope.
        com.bumptech.glide.d_2.K1(p1_2.m0(this), null, 0, new LoadBackgroundsCoroutine(this, null), 3);

    }
}
