/*
 * Coroutine body that loads ImageProcessor's default image, prepares it and returns the result as
 * the coroutine's value, ignoring the scope it runs in.
 */
package ixvelio.app.remove.screen.skywizard;

import kotlinx.coroutines.CoroutineScope;


import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import app.purchase.ImageProcessor;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SkyEditorPreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SkyEditorViewModel viewModel;

    public SkyEditorPreloadCoroutine(SkyEditorViewModel viewModel2, Continuation completion) {
        super(2, completion);
        viewModel = viewModel2;
    }

    /**
     * Each launch gets a fresh instance tied to the same view model; the scope argument is not
     * kept.
     */
    public final Continuation create(Object value, Continuation completion) {
        return new SkyEditorPreloadCoroutine(viewModel, completion);
    }

    public final Object invoke(Object value, Object value1) {
        return ((SkyEditorPreloadCoroutine)create((CoroutineScope)value, (Continuation)value1)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with; after that the body runs straight
        // through without suspending.
        kotlin.ResultKt.throwOnFailure(value);
        // Dereferencing bitmapHandler throws if it is null, before the static ImageProcessor calls
        // run.
        viewModel.bitmapHandler.getClass();
        return ImageProcessor.prepare(ImageProcessor.loadDefault());
    }
}
