/*
 * Continuation that carries the suspended state of PremiumViewModel.syncPremiumState. When
 * resumed, it records the result, sets the sign bit of label and calls syncPremiumState again with
 * null and itself.
 */
package app.base;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Pair;
import kotlin.coroutines.Continuation;

public final class ResultContinuation extends ContinuationImpl {
    public PremiumViewModel L$0;
    public Pair L$1;
    public int I$0;
    public Object result;
    public int label;
    public final PremiumViewModel store;

    public ResultContinuation(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(continuation);
        this.store = premiumViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.store.syncPremiumState(null, this);
    }
}
