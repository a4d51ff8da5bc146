/*
 * Suspend lambda that shows a discount number on the settings screen. Each value it receives gets
 * its own instance through create, which stores the number, and invokeSuspend passes it to the
 * binding's discount view. The lambda finishes without suspending and returns the unit value.
 */
package settings;

import ixvelio.app.remove.databinding.SettingBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.setting.SettingActivity;

public final class DiscountSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int discount;
    public final SettingActivity activity;

    public DiscountSuspendLambda(SettingActivity settingActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = settingActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        DiscountSuspendLambda discountSetitingLambda = new DiscountSuspendLambda(
            this.activity, continuation
        );
        // The value must be a Number, or this line throws ClassCastException. intValue drops any
        // fraction, so 12.9 shows as 12.
        discountSetitingLambda.discount = ((Number) value).intValue();
        return discountSetitingLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((DiscountSuspendLambda) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the result it resumed with holds one, before any view is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
        int discount = this.discount;
        SettingBinding settingBinding =
                this.activity.binding;
        // activity.binding must be set by now; if it is null, this line throws.
        settingBinding.discountView.setDiscount(discount);
        return Unit.INSTANCE;
    }
}
