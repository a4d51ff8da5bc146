/*
 * Holds the suspended state of EnhanceViewModel.loadBitmap: the resume value, the state label and
 * the owning view model.
 */
package app.enhance;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnhanceViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EnhanceViewModel viewModel;

    public EnhanceViewModelContinuation(EnhanceViewModel enhanceViewModel, Continuation completion) {
        super(completion);
        this.viewModel = enhanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed from a suspension point
        this.label |= 0x80000000;
        // Re-enters the static loadBitmap with this frame so it continues from the stored label.
        return EnhanceViewModel.loadBitmap(this.viewModel, null, this);
    }
}
