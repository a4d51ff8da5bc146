package app.enhance;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Coroutine that launches the six child observer coroutines of the enhance screen in the given scope.
 */
public final class EnhanceScopeLauncher extends wj.i_2 implements dk.n_2 {

    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceScopeLauncher(EnhanceImageActivity activity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 continuation) {
        EnhanceScopeLauncher anonymousInnerClass = new EnhanceScopeLauncher(activity, continuation);
        anonymousInnerClass.scope = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EnhanceScopeLauncher launcher = (EnhanceScopeLauncher) create((vm.d0_2) coroutineScope, (uj.f_2) continuation);
        qj.z_2 unit = qj.z_2.a;
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qj.z_2 unit = qj.z_2.a;
        vj.a_2 coroutineSingletons = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(obj);
        // Each observer is launched as its own child, so all six collect concurrently and are
        // cancelled together with the scope.
        vm.d0_2 coroutineScope = (vm.d0_2) scope;
        // Trailing 3 marks the context and start arguments as defaulted, so the scope's context
        // and immediate start are used.
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveBeforeImageCoroutine(activity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveAfterImageCoroutine(activity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveFacesCoroutine(activity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveEnhanceStateCoroutine(activity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveEnhanceFlagCoroutine(activity, null), 3);
        com.bumptech.glide.d_2.K1(coroutineScope, null, 0, new ObserveFlowCoroutine(activity, null), 3);
        return unit;
    }
}
