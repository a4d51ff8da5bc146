/*
 * Suspension frame for RemoveObjectViewModel.recordEraseResult: on resume it keeps the result,
 * sets the sign bit of stateFlags and calls recordEraseResult again with the stored view model,
 * passing itself as the continuation.
 */
package app.remove.editor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public RemoveObjectViewModel delegate;
    public Object result;
    public int stateFlags;
    public final RemoveObjectViewModel viewModel;

    public ViewModelContinuation(RemoveObjectViewModel removeObjectViewModel, Continuation continuation2) {
        super(continuation2);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return RemoveObjectViewModel.recordEraseResult(this.viewModel, null, null, false, false, this);
    }
}
