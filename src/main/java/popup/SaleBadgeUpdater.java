package popup;

import android.widget.TextView;

import com.bumptech.glide.ResultChecker;

import checks.Intrinsics;
import continuation.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import suspension.CoroutineSingletons;
import app.viewbinding.PopupSaleBinding;

import ixvelio.app.remove.R;

/**
 * Coroutine body that shows the sale percent on the quality picker badge. It does not suspend.
 */
public final class SaleBadgeUpdater extends SuspendLambda implements Function2 {

	public int discount;

	public final QualityPickerDialog dialog;

	public SaleBadgeUpdater(QualityPickerDialog qualityPickerDialog, Continuation2 continuation2) {
		super(2, continuation2);
		this.dialog = qualityPickerDialog;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		SaleBadgeUpdater saleBadgeUpdater = new SaleBadgeUpdater(this.dialog, continuation2);
		// The emitted value is the discount percent, unboxed from the Number it arrives as.
		saleBadgeUpdater.discount = ((Number) obj).intValue();
		return saleBadgeUpdater;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue = ((Number) obj).intValue();
		Continuation2 continuation2 = (Continuation2) obj2;
		SaleBadgeUpdater saleBadgeUpdater = (SaleBadgeUpdater) create(Integer.valueOf(intValue), continuation2);
		Unit unit = Unit.INSTANCE;
		saleBadgeUpdater.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultChecker.throwOnFailure(obj);
		int i = this.discount;
		int companion = QualityPickerDialog.INSTANCE;
		QualityPickerDialog qualityPickerDialog = this.dialog;
		TextView textView = ((PopupSaleBinding) qualityPickerDialog.binding.getValue()).saleBadge;
		Intrinsics.checkNotNull(textView);
		// A discount of 0 or less hides the badge (8 is GONE), but the text is still set.
		textView.setVisibility(i > 0 ? 0 : 8);
		// The percent is formatted into the sale badge resource rather than built by hand as the
		// tier badge is.
		textView.setText(qualityPickerDialog.getString(R.string.premium_plan_badge_sale, new Integer(i)));
		return Unit.INSTANCE;
	}
}
