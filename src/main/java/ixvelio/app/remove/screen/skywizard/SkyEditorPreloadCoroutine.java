package ixvelio.app.remove.screen.skywizard;

import async.CoroutineScope;

import com.bumptech.glide.e_2;

import coroutines.Continuation2;

import functions.Function2;

import app.purchase.ImageProcessor;

import internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import lang.Unit;

/**
 * Coroutine body that runs on the view model's scope and returns the prepared default image from
 * ImageProcessor.
 */
public final class SkyEditorPreloadCoroutine extends SuspendLambda implements Function2 {

    public final SkyEditorViewModel viewModel;

    public SkyEditorPreloadCoroutine(SkyEditorViewModel viewModel2, Continuation2 completion) {
        super(2, completion);
        viewModel = viewModel2;
    }

    /**
     * Every run gets a fresh instance bound to the same view model, so nothing carries over from
     * one run to the next.
     */
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new SkyEditorPreloadCoroutine(viewModel, completion);
    }

    public final Object invoke(Object value, Object value1) {
        return ((SkyEditorPreloadCoroutine)create((CoroutineScope)value, (Continuation2)value1)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * There is no suspension point, so the whole body runs in a single step and returns its result
     * directly.
     */
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Applies the incoming resume value first, which rethrows a failure handed to the
        // coroutine before any work starts.
        e_2.M0(value);
        viewModel.bitmapHandler.getClass();
        return ImageProcessor.prepare(ImageProcessor.loadDefault());
    }
}
