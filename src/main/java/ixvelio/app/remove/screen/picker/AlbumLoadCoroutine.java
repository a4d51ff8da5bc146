package ixvelio.app.remove.screen.picker;

import model.Album;

import vm.d0_2;

public final class AlbumLoadCoroutine extends wj.i_2 implements dk.n_2 {
    public Object value;
    public final ImagePickerActivity activity;
    public final Album album;

    public AlbumLoadCoroutine(ImagePickerActivity imagePickerActivity, Album album, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final uj.f_2 create(Object obj, uj.f_2 continuation) {
        AlbumLoadCoroutine coroutine = new AlbumLoadCoroutine(this.activity, this.album, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AlbumLoadCoroutine coroutine = (AlbumLoadCoroutine) create((d0_2) obj, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        d0_2 coroutineScope = (d0_2) value;
        ImagePickerActivity imagePickerActivity = activity;
        Album album = this.album;
        // The job is stored on the activity so the next album selection can cancel this load.
        imagePickerActivity.albumJob = com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ImagePickerAlbumMediaLoader(imagePickerActivity, album, null), 3);
        return qj.z_2.a;
    }
}
