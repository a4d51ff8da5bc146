/*
 * Coroutine body that, given a scope, launches a child job that loads one album's media into the
 * picker and records that job in the activity's albumJob. Storing the job lets
 * AlbumsUpdateCoroutine cancel an earlier album load before starting the next one. The body
 * returns right after launching, without waiting for the load.
 */
package ixvelio.app.remove.screen.picker;

import media.Album;

import kotlinx.coroutines.CoroutineScope;

public final class AlbumLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The CoroutineScope passed to invoke; the launched job becomes its child, so cancelling that
     * scope cancels the load too.
     */
    public Object value;
    public final ImagePickerActivity activity;
    public final Album album;

    public AlbumLoadCoroutine(ImagePickerActivity imagePickerActivity, Album album, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AlbumLoadCoroutine coroutine = new AlbumLoadCoroutine(this.activity, this.album, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        AlbumLoadCoroutine coroutine = (AlbumLoadCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) value;
        ImagePickerActivity imagePickerActivity = activity;
        Album album = this.album;
        // albumJob is overwritten with each launch, so only the newest load can be cancelled
        // through it.
        imagePickerActivity.albumJob = kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ImagePickerAlbumMediaLoaderKt.loadAlbumMedia(imagePickerActivity, album, continuation));
        return kotlin.Unit.INSTANCE;
    }
}
