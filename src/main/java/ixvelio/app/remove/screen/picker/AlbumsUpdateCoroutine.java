package ixvelio.app.remove.screen.picker;

import model.Album;

import oc.l_2;

import app.viewbinding.EditorPanelBinding;

import vm.h1_2;

public final class AlbumsUpdateCoroutine extends wj.i_2 implements dk.n_2 {
    public Object value;
    public final ImagePickerActivity activity;

    public AlbumsUpdateCoroutine(ImagePickerActivity imagePickerActivity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
    }

    @Override
    public final uj.f_2 create(Object obj, uj.f_2 continuation) {
        AlbumsUpdateCoroutine coroutine = new AlbumsUpdateCoroutine(this.activity, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AlbumsUpdateCoroutine coroutine = (AlbumsUpdateCoroutine) create((ImagePickerUiModel) obj, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        // Applies one emitted UI state: album list, selected album, title and media loading.
        ImagePickerUiModel state = (ImagePickerUiModel) value;
        ImagePickerActivity imagePickerActivity = activity;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        if (albumPickerController == null) {
            l_2.X("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(state.albums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            l_2.X("imagePickerController");
            throw null;
        }
        Album selectedAlbum = state.selectedAlbum;
        imagePickerController.setAlbum(selectedAlbum);
        EditorPanelBinding editorPanelBinding = imagePickerActivity.binding;
        l_2.h(editorPanelBinding);
        // The title falls back to an empty string when no album is selected or its name is null.
        String str = "";
        if (selectedAlbum != null) {
            str = selectedAlbum.name;
        }
        if (str == null) {
            str = "";
        }
        editorPanelBinding.titleText.setText(str);
        // With no selected album the current load is left running.
        if (selectedAlbum != null) {
            // Cancel the previous album load before starting a new one.
            h1_2 albumJob = imagePickerActivity.albumJob;
            // Cancelling first keeps an older album's media from arriving after the new one.
            if (albumJob != null && !albumJob.isCancelled()) {
                h1_2 currentJob = imagePickerActivity.albumJob;
                if (currentJob != null) {
                    currentJob.a(null);
                }
            }
            com.bumptech.glide.d_2.K1(com.bumptech.glide.e_2.t0(imagePickerActivity), null, 0, new ImagePickerStartedLauncher(imagePickerActivity, selectedAlbum, null), 3);
        }
        return qj.z_2.a;
    }
}
