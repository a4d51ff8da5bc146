/*
 * View model for the image picker screen. It owns two state flows: the album list with its
 * selection, and a loading flag. loadAlbums starts album loading in viewModelScope through
 * loadAlbumList, and selectedImage exposes the paged images of one album, cached in the same
 * scope. The overrides hand the image processor and subscription repository to the premium base
 * class, which also receives them through its constructor.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.base.PremiumViewModel;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.PagingData;
import media.Album;
import media.PickedImage;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.EmptyCoroutineContext;

import app.purchase.ImageProcessor;
import imaging.ImageSettings;

import java.io.File;

import app.network.ApiService;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class ImagePickerViewModel extends PremiumViewModel {

    public final ImageSettings settings;
    public final SubscriptionRepository subscriptionRepository5;
    public final ImageProcessor fileStore;
    public final Context context5;
    public final ApiService config;

    public final MutableStateFlow<ImagePickerUiModel> selectedAlbumState;
    public final MutableStateFlow<Boolean> isLoadingState;

    /**
     * Mutable slots that this class never writes; they stay null until other code assigns them.
     */
    public Uri pendingUri;
    public File cameraFile;

    public ImagePickerViewModel(ImageSettings settings, SubscriptionRepository subscriptionRepository5, ImageProcessor fileStore, Context context5, ApiService config) {
        super(fileStore, subscriptionRepository5, context5, config);
        this.settings = settings;
        this.subscriptionRepository5 = subscriptionRepository5;
        this.fileStore = fileStore;
        this.context5 = context5;
        this.config = config;

        // The picker starts with no albums and no selection until a load publishes a list.
        this.selectedAlbumState = StateFlowKt.MutableStateFlow(new ImagePickerUiModel(EmptyList.INSTANCE, null));
        this.isLoadingState = StateFlowKt.MutableStateFlow(false);

    }


    @Override
    public final ImageProcessor getBitmapHandler() {
        return this.fileStore;
    }

    @Override
    public final SubscriptionRepository getSubscriptionRepository() {
        return this.subscriptionRepository5;
    }

    public final void loadAlbums() {
        // Because the job runs in viewModelScope, it is cancelled when the view model is cleared.
        // Each call starts a new job, so repeated calls can run loads side by side.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImagePickerAlbumListLoaderKt.loadAlbumList(this, continuation));
    }

    /**
     * Reloads the album list after the media permission changed; the first album is selected
     * again.
     */
    public final void reloadSelection() {
        // Does exactly what loadAlbums does, so any selection behaviour comes from the loader, not
        // from this method.
        loadAlbums();
    }

    /**
     * The images of the given album, newest first, paged and kept across configuration changes.
     */
    public final Flow<PagingData<PickedImage>> selectedImage(Album album) {
        // Each call builds a new flow with its own cache in viewModelScope. A caller that asks
        // again for the same album gets a separate cache, not the one built earlier.
        return CachedPagingDataKt.cachedIn(this.settings.images(album, 60), ViewModelKt.getViewModelScope(this));
    }
}
