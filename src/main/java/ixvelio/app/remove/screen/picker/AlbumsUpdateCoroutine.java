/*
 * Coroutine body that applies one ImagePickerUiModel to the picker screen. It passes all albums to
 * the album list controller and the selected album to the image grid controller, and shows the
 * album name as the title. When an album is selected, it cancels the load in albumJob and starts a
 * new one in the activity's lifecycle scope. Both controllers must be assigned before the first
 * state arrives, or the body throws UninitializedPropertyAccessException.
 */
package ixvelio.app.remove.screen.picker;

import media.Album;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.databinding.ActivityImagePickerBinding;

import kotlinx.coroutines.Job;

public final class AlbumsUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final ImagePickerActivity activity;

    public AlbumsUpdateCoroutine(ImagePickerActivity imagePickerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AlbumsUpdateCoroutine coroutine = new AlbumsUpdateCoroutine(this.activity, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AlbumsUpdateCoroutine coroutine = (AlbumsUpdateCoroutine) create((ImagePickerUiModel) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ImagePickerUiModel state = (ImagePickerUiModel) value;
        ImagePickerActivity imagePickerActivity = activity;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(state.allAlbums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album selectedAlbum = state.selectedAlbum;
        // May be null; the grid controller also receives the absence of a selection.
        imagePickerController.setAlbum(selectedAlbum);
        ActivityImagePickerBinding editorPanelBinding = imagePickerActivity.binding;
        Intrinsics.checkNotNull(editorPanelBinding);
        // Falls back to a blank title both when no album is selected and when the selected album
        // has a null name.
        String str = "";
        if (selectedAlbum != null) {
            str = selectedAlbum.name;
        }
        if (str == null) {
            str = "";
        }
        editorPanelBinding.titleText.setText(str);
        // With no selection nothing is cancelled or launched, so an earlier load keeps running.
        if (selectedAlbum != null) {
            // Cancel the previous album load before starting a new one.
            Job albumJob = imagePickerActivity.albumJob;
            // A job that is already cancelled is left alone; a completed job is still passed to
            // cancel, which has no effect on it.
            if (albumJob != null && !albumJob.isCancelled()) {
                Job currentJob = imagePickerActivity.albumJob;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
            }
            // lifecycleScope is cancelled when the activity is destroyed, and this launch ends
            // with it.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(imagePickerActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ImagePickerStartedLauncherKt.launchWhenStarted(imagePickerActivity, selectedAlbum, continuation));
        }
        return kotlin.Unit.INSTANCE;
    }
}
