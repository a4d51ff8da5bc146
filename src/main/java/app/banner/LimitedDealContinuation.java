/*
 * Stores the locals and resume point of HomeViewModel.checkLimitedDeal while that function is
 * suspended. On resume it saves the result, flags the state and calls checkLimitedDeal again with
 * itself, so the function can continue where it stopped.
 */
package app.banner;

import kotlin.coroutines.Continuation;
import ixvelio.app.remove.data.LimitedDealConfig;

public final class LimitedDealContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    /**
     * These three fields hold checkLimitedDeal's locals across its suspension points.
     */
    public boolean checked;
    public LimitedDealConfig deal;
    public HomeViewModel owner;

    /**
     * The value or failure delivered when the suspended call resumes.
     */
    public Object result;
    public int state;
    public final HomeViewModel owner2;

    public LimitedDealContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.owner2 = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the state machine as being resumed
        this.state |= Integer.MIN_VALUE;
        return HomeViewModel.checkLimitedDeal(this.owner2, this);
    }
}
