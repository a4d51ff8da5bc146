package app.enhance;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import app.viewbinding.EnhanceImageBinding;

/**
 * Collects the counter value into the counter view and re-evaluates action enablement each time.
 */
public final class EnhanceCounterCollector extends wj.i_2 implements dk.n_2 {

    public Object counter;
    public final EnhanceImageActivity activity;

    public EnhanceCounterCollector(EnhanceImageActivity enhanceImageActivity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 continuation) {
        EnhanceCounterCollector anonymousInnerClass = new EnhanceCounterCollector(activity, continuation);
        anonymousInnerClass.counter = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object num, Object continuation) {
        EnhanceCounterCollector collector = (EnhanceCounterCollector) create((Integer) num, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qj.z_2 unit = qj.z_2.a;
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        Integer counter = (Integer) this.counter;
        EnhanceImageActivity enhanceImageActivity = activity;
        EnhanceImageBinding binding = enhanceImageActivity.binding;
        oc.l_2.h(binding);
        // The counter is passed as an Integer and may be null.
        binding.counterView.setCounter(counter);
        // Actions stay disabled until an enhance result exists, whatever the counter says.
        EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, enhanceImageActivity.getViewModel().enhanceResult.flow.getValue() != null);
        return unit;
    }
}
