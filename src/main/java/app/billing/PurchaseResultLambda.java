package app.billing;

import java.util.List;

/**
 * Suspending lambda that ignores its list argument and completes at once.
 */
public final class PurchaseResultLambda extends wj.i_2 implements dk.n_2 {

    public PurchaseResultLambda(int arity, uj.f_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final uj.f_2 create(Object obj, uj.f_2 continuation) {
        return new PurchaseResultLambda(2, continuation);
    }

    @Override
    public final Object invoke(Object list, Object continuation) {
        // invoke runs the body immediately and always returns unit, never the suspended marker.
        PurchaseResultLambda lambda = (PurchaseResultLambda) create((List) list, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        vj.a_2 suspended = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        return qj.z_2.a;
    }
}
