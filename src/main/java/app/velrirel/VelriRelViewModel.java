/*
 * Keeps the editor's state in one MutableStateFlow of VelriRelState values that are replaced, not
 * edited. Every write is a compare-and-set loop that re-reads the current value and retries until
 * no other writer got in between. The new value comes from copy$default, whose last argument has
 * one bit per field (1 for the first, 2 for the second, and so on); a set bit keeps that field's
 * current value, so 8191 keeps all thirteen. Longer work runs as jobs in viewModelScope, and save
 * and share branch on mediaType.
 */
package app.velrirel;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import app.base.PremiumViewModel;

import app.purchase.AnimeRepository;
import app.purchase.ImageProcessor;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import model.Position;

import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

import sharing.ShareUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import analytics.Analytics;

public final class VelriRelViewModel extends PremiumViewModel {
    /**
     * checkSetup reads this object's animeContext.effect to decide whether the transform job
     * starts.
     */
    public final AnimeRepository fileManager;
    /**
     * Holds a VelriRelState; readers cast getValue() because the flow is declared raw.
     */
    public final MutableStateFlow state;
    public final Lazy events;

    public VelriRelViewModel(ImageProcessor imageProcessor, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, AnimeRepository animeRepository) {
        super(imageProcessor, subscriptionRepository, context, apiService);
        this.fileManager = animeRepository;

        // Starts with no entries, no selection, no position, empty paths and image media; the
        // third field is replaced just below.
        this.state = StateFlowKt.MutableStateFlow(new VelriRelState(
                EmptyList.INSTANCE, // entries
                null, // selected
                "",
                "", // imagePath
                null, // position
                false, // isImageSaved
                false, // isVideoSaved
                MediaType.IMAGE, // mediaType
                false, // showRefreshTooltip
                false,
                false,
                null,
                null
        ));
        this.events = LazyKt.lazy(ProviderLambda.PROVIDER_LAMBDA);
        Object value;
        // The mask 8187 keeps every field except the third, which is replaced with the picked
        // image (the picker's working copy). The empty loop body is the compare-and-set retry.
        while (!state.compareAndSet(value = state.getValue(),
                VelriRelState.copy$default((VelriRelState) value, null, null, imageProcessor.inputImageFile().getAbsolutePath(), null, null, false, false, null, false, false, false, null,
                null, 8187))) {}
        // Position is still null here, so checkSetup either launches TransformImageJob or, with no
        // effect chosen, sets the eleventh field.
        this.checkSetup();

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlowCollectSuspendLambda(this, null));
    }

    // Also clears the current position.
    public static final void finishJob(final VelriRelViewModel viewModel, final boolean showRetry) {
        // The mask 7663 replaces the position (bit 16) with null and the tenth field, showRetry
        // (bit 512), with the argument. All other fields stay as they are.
        final MutableStateFlow flow = viewModel.state;
        Object value;
        do {
            value = flow.getValue();
        } while (!flow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, null, null, null, null, null, false, false, null, false, showRetry, false, null, null, 7663)));
    }

    @Override
    public final void clearTempFiles() {
        // Deletes the temporary file of every entry in the current state; the entries themselves
        // stay in the list.
        final Iterable entries = (Iterable) ((VelriRelState) this.state.getValue()).entries;
        // collectionSizeOrDefault sizes the list to the entry count, or to 10 when entries is not
        // a Collection.
        final ArrayList tempPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        final Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            final Object next = iterator.next();
            tempPaths.add(((EditableEntry) next).tempPath);
        }

        for (final Object item : tempPaths) {
            final String tempPath = (String) item;

            // Empty paths are skipped.
            if (tempPath.length() > 0) {
                final String path = tempPath;
                // A throw from one delete is caught and its failure value dropped, so the
                // remaining paths are still tried; a file that cannot be removed only makes delete
                // return false.
                try {
                    new File(path).delete();
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
            }
        }
    }

    public final void checkSetup() {
        final MutableStateFlow flow = this.state;

        // checkSetup does nothing once a position is set.
        if (((VelriRelState) flow.getValue()).position != null) {
            return;
        }

        final AnimeRepository fileManager = this.fileManager;

        // With no effect chosen, the eleventh field is set to true (mask 7167 = 8191 - 1024) and
        // no job starts; otherwise TransformImageJob is launched.
        if (fileManager.animeContext.effect == null) {
            Object value;
            do {
                value = flow.getValue();
            } while (!flow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, null, null, null, null, null, false, false, null, false, false, true, null, null, 7167)));

            return;
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TransformImageJob(this, null));
    }

    /**
     * With no selection this does nothing. If an export path already exists, the export job is
     * skipped: only isVideoSaved is set (mask 8127), and onComplete runs right away on the calling
     * thread.
     */
    public final void exportFile(final boolean refreshOnFinish, final Function0 onComplete) {
        final MutableStateFlow flow = this.state;
        final EditableEntry selected = ((VelriRelState) flow.getValue()).selected;

        if (selected == null) {
            return;
        }

        // Example: save passes true, so isVideoSaved becomes true; share passes false, so on this
        // path isVideoSaved becomes false.
        if (selected.exportPath.length() > 0) {
            Object value;
            do {
                value = flow.getValue();
            } while (!flow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, null, null, null, null, null, false, refreshOnFinish, null, false, false, false, null, null, 8127)));

            if (onComplete != null) {
                onComplete.invoke();
            }

            return;
        }

        // Otherwise ApplyEditJob does the export, given the entry captured above, refreshOnFinish
        // and the callback.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyEditJob(selected, this, refreshOnFinish, onComplete, null));
    }

    public final void save() {
        // Image media is saved by SaveImageCoroutine; any other type goes through exportFile with
        // refreshOnFinish true. The analytics event is logged right after, whether or not that
        // work has finished.
        if (((VelriRelState) this.state.getValue()).mediaType == MediaType.IMAGE) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveImageCoroutine(this, null));
            Bundle bundle = new Bundle();
            Analytics.getInstance().logEvent("ANIME_EDITOR_CLICK_SAVE_IMAGE", bundle);
        } else {
            this.exportFile(true, null);
            Bundle bundle = new Bundle();
            Analytics.getInstance().logEvent("ANIME_EDITOR_CLICK_SAVE_VIDEO", bundle);
        }
    }

    public final void share(final ShareCallback onSuccess) {
        final MutableStateFlow flow = this.state;

        // For images the selected entry's source path is shared directly; a null or empty path
        // shares nothing, yet the event is still logged.
        if (((VelriRelState) flow.getValue()).mediaType == MediaType.IMAGE) {
            final EditableEntry selected = ((VelriRelState) flow.getValue()).selected;

            if (selected != null) {
                String sourcePath = selected.sourcePath;

                if (sourcePath != null) {
                    if (sourcePath.length() <= 0) {
                        sourcePath = null;
                    }

                    if (sourcePath != null) {
                        ShareUtils.shareFile(getContext(), sourcePath, "image/*", onSuccess);
                    }
                }
            }

            final Bundle bundle = new Bundle();
            Analytics.getInstance().logEvent("ANIME_EDITOR_CLICK_SHARE_IMAGE", bundle);
        } else {
            // For video the file is exported first with refreshOnFinish false. The callback reads
            // the selection again when it runs and shares that entry's exportPath, or an empty
            // path if the selection has become null.
            this.exportFile(false, () -> {
                EditableEntry exported = ((VelriRelState) flow.getValue()).selected;
                ShareUtils.shareFile(getContext(), exported != null ? exported.exportPath : "", "video/*", onSuccess);
                return Unit.INSTANCE;
            });
            final Bundle bundle = new Bundle();
            Analytics.getInstance().logEvent("ANIME_EDITOR_CLICK_SHARE_VIDEO", bundle);
        }
    }

    /**
     * The mask 7535 sets the position and media type and resets the tenth field (showRetry, set
     * by finishJob) to false.
     */
    public final void setPosition(final int index, final MediaType mediaType) {
        final MutableStateFlow flow = this.state;
        Object value;

        do {
            value = flow.getValue();
        } while (!flow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, null, null, null, null, new Position(index), false, false, mediaType, false, false, false, null, null, 7535)));
    }

    /** The video result's view exists: the selected result's video is made unless it already is. */
    public final void onVideoResultViewCreated() {
        prepareVideo();
    }

    public final void prepareVideo() {
        // Once the selected entry's previewPath is non-empty, calls launch nothing; without a
        // selection nothing happens either. Otherwise GenerateVideoJob gets this view model and
        // the selected entry.
        final EditableEntry selected = ((VelriRelState) this.state.getValue()).selected;

        if (selected == null) {
            return;
        }

        if (selected.previewPath.length() > 0) {
            return;
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenerateVideoJob(this, selected, null));
    }

    /**
     * Each bit in n keeps the current state value instead of the argument: 2 imagePath, 4
     * isImageSaved, 8 isVideoSaved, 16 position, 32 showRefreshTooltip. Without bit 16 the position is
     * cleared to null.
     */
    public static void upsertEntry$default(final VelriRelViewModel velriRelViewModel, final EditableEntry editableEntry, String imagePath, boolean isImageSaved, boolean isVideoSaved, boolean showRefreshTooltip, final int n) {
        // Example: n = 18 (2 + 16) keeps imagePath and position, while isImageSaved, isVideoSaved
        // and showRefreshTooltip come from the arguments.
        if ((n & 2) != 0) {
            imagePath = ((VelriRelState) velriRelViewModel.state.getValue()).imagePath;
        }

        if ((n & 4) != 0) {
            isImageSaved = ((VelriRelState) velriRelViewModel.state.getValue()).isImageSaved;
        }

        if ((n & 8) != 0) {
            isVideoSaved = ((VelriRelState) velriRelViewModel.state.getValue()).isVideoSaved;
        }

        Position position = null;

        if ((n & 16) != 0) {
            position = ((VelriRelState) velriRelViewModel.state.getValue()).position;
        }

        if ((n & 32) != 0) {
            showRefreshTooltip = ((VelriRelState) velriRelViewModel.state.getValue()).showRefreshTooltip;
        }

        final MutableStateFlow mutableStateFlow = velriRelViewModel.state;
        final Iterator iterator = ((VelriRelState) mutableStateFlow.getValue()).entries.iterator();

        // Finds the first entry whose sourcePath equals the new entry's; areEqual is null-safe, so
        // two null paths match, and -1 means no match.
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }

            if (Intrinsics.areEqual(((EditableEntry) iterator.next()).sourcePath, editableEntry.sourcePath)) {
                break;
            }
            index++;
        }

        // Works on a copy, so the list held by the current state is not changed.
        final ArrayList entries = new ArrayList((Collection) ((VelriRelState) mutableStateFlow.getValue()).entries);

        // A match is replaced in its slot, keeping list order; otherwise the entry is appended.
        if (index != -1) {
            entries.set(index, editableEntry);
        } else {
            entries.add(editableEntry);
        }

        Object value;
        do {
            value = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, entries, editableEntry, null, imagePath, position, isImageSaved, isVideoSaved, null, showRefreshTooltip, false, false, null, null, 7812)));
    }

    public final void setMediaType(final MediaType mediaType) {
        final MutableStateFlow flow = this.state;
        Object value;

        do {
            value = flow.getValue();
        } while (!flow.compareAndSet(value, VelriRelState.copy$default((VelriRelState) value, null, null, null, null, null, false, false, mediaType, false, false, false, null, null, 8063)));
    }
}
