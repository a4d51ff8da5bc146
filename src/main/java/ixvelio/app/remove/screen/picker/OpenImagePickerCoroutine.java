/*
 * Coroutine body that, for a picked image URI, shows a dialog through
 * DialogFactory.showAndDispatch on the activity's fragment manager, passing dispatch and provider
 * callbacks bound to the activity. The scope argument is ignored. The body never suspends, so
 * invoke runs it to completion at once.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import dialogs.DialogFactory;

import dispatch.DispatchLambda;

import kotlin.jvm.internal.Intrinsics;

import app.render.RenderTypeSheet;

import kotlinx.coroutines.CoroutineScope;

public final class OpenImagePickerCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Uri uri;
    public final ImagePickerActivity activity;

    public OpenImagePickerCoroutine(Uri uri, ImagePickerActivity imagePickerActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.activity = imagePickerActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope is not kept; only the URI and activity carry over to the new instance.
        return new OpenImagePickerCoroutine(this.uri, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        OpenImagePickerCoroutine coroutine = (OpenImagePickerCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int defaultValue = RenderTypeSheet.DEFAULT_VALUE;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Uses the activity's own fragment manager, so the dialog is attached to the activity
        // rather than to a fragment.
        FragmentManager supportFragmentManager = imagePickerActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        Uri uri = this.uri;
        // The URI is passed both directly and inside the DispatchLambda, and both callbacks hold
        // the activity.
        DialogFactory.showAndDispatch(uri, supportFragmentManager, new DispatchLambda(29, imagePickerActivity, uri), new ImagePickerProvider(imagePickerActivity, 2));
        return kotlin.Unit.INSTANCE;
    }
}
