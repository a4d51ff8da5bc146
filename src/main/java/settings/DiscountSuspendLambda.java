package settings;

import ixvelio.app.remove.databinding.SettingBinding;

import ixvelio.app.remove.screen.setting.SettingActivity;

/**
 * Suspend lambda that receives a discount value and shows it in the settings discount view.
 */
public final class DiscountSuspendLambda extends wj.i_2 implements dk.n_2 {
    public int discount;
    public final SettingActivity activity;

    public DiscountSuspendLambda(SettingActivity settingActivity, uj.f_2 continuation) {
        super(2, continuation);
        this.activity = settingActivity;
    }

    @Override
    public final uj.f_2 create(Object value, uj.f_2 continuation) {
        DiscountSuspendLambda discountSetitingLambda = new DiscountSuspendLambda(
            this.activity, continuation
        );
        // The incoming value must be a Number. Its int value is stored, so a fractional discount
        // is truncated toward zero.
        discountSetitingLambda.discount = ((Number) value).intValue();
        return discountSetitingLambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((DiscountSuspendLambda) create(value, (uj.f_2) continuation)).invokeSuspend(qj.z_2.a);
        return qj.z_2.a;
    }

    @Override
    public Object invokeSuspend(Object result) {
        vj.a_2 suspended = vj.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.e_2.M0(result);
        int discount = this.discount;
        SettingBinding settingBinding =
                this.activity.binding;
        // The binding is read when the lambda runs, so the activity's views must already exist by
        // then.
        settingBinding.discountView.setDiscount(discount);
        return qj.z_2.a;
    }
}
