/*
 * Coroutine body that, given a CoroutineScope, starts six child coroutines in a fixed order, each
 * built with the activity and a null continuation. create binds a fresh instance to the same
 * activity and stores the scope. invoke runs that instance's invokeSuspend once and returns Unit.
 * Because the children are started with launch in the passed scope, they become its children, and
 * cancelling that scope cancels them.
 */
package app.enhance;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

/**
 * Coroutine that launches the six child observer coroutines of the enhance screen in the given scope.
 */
public final class EnhanceScopeLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Null until create sets it; invokeSuspend casts it to CoroutineScope, so only instances made
     * by create can run.
     */
    public Object scope;
    public final EnhanceImageActivity activity;

    public EnhanceScopeLauncher(EnhanceImageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        EnhanceScopeLauncher anonymousInnerClass = new EnhanceScopeLauncher(activity, continuation);
        anonymousInnerClass.scope = value;
        return anonymousInnerClass;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        EnhanceScopeLauncher launcher = (EnhanceScopeLauncher) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is the resume value; throwOnFailure lets it through because it is not a failure
        // result.
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // The scope's context and the default start are used.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveBeforeImageCoroutine(activity, null));
        // launch returns at once without waiting for the child, so all six are started before this
        // method returns Unit.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveAfterImageCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFacesCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveEnhanceStateCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveEnhanceFlagCoroutine(activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFlowCoroutine(activity, null));
        return unit;
    }
}
