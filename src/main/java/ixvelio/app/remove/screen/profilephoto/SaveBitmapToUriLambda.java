/*
 * Coroutine body that saves a bitmap through the view model's image processor and returns the
 * saved path as a Uri, or null. It never suspends, so its result is returned directly.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.purchase.ImageProcessor;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapToUriLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfilePhotoViewModel owner;
    public final Bitmap bitmap;

    public SaveBitmapToUriLambda(ProfilePhotoViewModel profilePhotoViewModel, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.owner = profilePhotoViewModel;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveBitmapToUriLambda(this.owner, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs it at once.
        return ((SaveBitmapToUriLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object source) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with before saving.
        kotlin.ResultKt.throwOnFailure(source);
        Uri uri = null;
        String path = this.owner.imageProcessor.saveBitmap(this.bitmap);
        // A null path gives a null result. Otherwise the string is parsed as it is, so a plain
        // file path such as /x/a.png becomes a Uri with that path and no scheme.
        if (path != null) {
            uri = Uri.parse(path);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
        }
        return uri;
    }
}
