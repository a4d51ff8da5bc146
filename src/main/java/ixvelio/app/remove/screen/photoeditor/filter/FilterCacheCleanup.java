/*
 * Coroutine body that deletes temporary image files through ImageProcessor, holding the view model
 * it was created for. create makes a copy bound to a new continuation, invoke builds that copy and
 * runs its body once with Unit, and invokeSuspend rethrows a failed incoming result before any
 * files are touched.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import app.purchase.ImageProcessor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FilterCacheCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterViewModel viewModel;

    public FilterCacheCleanup(FilterViewModel filterViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterCacheCleanup(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        FilterCacheCleanup cleanup = (FilterCacheCleanup) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cleanup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Null check on the view model's environment: a null environment throws here, before any
        // temporary files are cleared.
        this.viewModel.environment.getClass();
        ImageProcessor.clearTempFiles();
        return Unit.INSTANCE;
    }
}
