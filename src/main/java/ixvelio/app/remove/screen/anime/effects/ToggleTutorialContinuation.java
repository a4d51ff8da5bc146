/*
 * Coroutine body that shows a loading dialog on an EffectSelectionActivity when $shown is true and
 * dismisses it when false. It runs to the end in one call and never suspends; invoke builds a
 * fresh instance through create and runs it at once.
 */
package ixvelio.app.remove.screen.anime.effects;

import app.base.BaseActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleTutorialContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $shown;
    public final EffectSelectionActivity this$0;

    public ToggleTutorialContinuation(boolean z, EffectSelectionActivity effectSelectionActivity, Continuation continuation) {
        super(2, continuation);
        this.$shown = z;
        this.this$0 = effectSelectionActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only $shown and the activity carry over to the new
        // instance.
        return new ToggleTutorialContinuation(this.$shown, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ToggleTutorialContinuation continuation = (ToggleTutorialContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the dialog is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        if (this.$shown) {
            BaseActivity.showLoadingWithoutTitle(this.this$0);
        } else {
            this.this$0.dismissLoadingDialog();
        }
        return Unit.INSTANCE;
    }
}
