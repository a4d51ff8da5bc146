/*
 * Suspend block that deletes the files in the temp directory supplied by ImageProcessor and
 * returns the result of deleteFiles. create copies the block onto a new continuation, and invoke
 * runs that copy with Unit. invokeSuspend then does the deletion in a single step.
 */
package app.remove.editor;

import app.purchase.ImageProcessor;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class CleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveObjectViewModel viewModel;

    public CleanupCoroutine(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CleanupCoroutine(this.viewModel, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CleanupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the block is resumed with a failed result, this throws before any file is deleted.
        kotlin.ResultKt.throwOnFailure(obj);
        return ImageProcessor.deleteFiles(ImageProcessor.getTempDir());
    }
}
