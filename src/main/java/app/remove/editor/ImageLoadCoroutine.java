/*
 * Suspend block that loads a bitmap from the source string using the view model's appContext and
 * returns the loader's result. create copies the source and the view model onto a new
 * continuation, so each run loads the same source. invoke runs that copy with Unit, and
 * invokeSuspend does the load.
 */
package app.remove.editor;

import imaging.BitmapLoader;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ImageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String source;
    public final RemoveObjectViewModel viewModel;

    public ImageLoadCoroutine(String str, Continuation continuation, RemoveObjectViewModel removeObjectViewModel) {
        super(2, continuation);
        this.source = str;
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageLoadCoroutine(this.source, continuation, this.viewModel);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so no load starts in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // The app context is taken from the view model when the block runs, not when it is built.
        return BitmapLoader.loadBitmap(this.viewModel.appContext, this.source);
    }
}
