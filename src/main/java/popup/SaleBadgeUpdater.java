/*
 * Coroutine lambda that takes a discount percentage and writes it into the sale badge of a
 * QualityPickerDialog. create makes a new instance bound to the same dialog that holds the number.
 * invoke creates one and runs invokeSuspend directly; it finishes without suspending and only
 * updates the tvSale view.
 */
package popup;

import android.widget.TextView;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import ixvelio.app.remove.databinding.DownloadImageSelectionDialogBinding;

import ixvelio.app.remove.R;

public final class SaleBadgeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

	/**
	 * Filled in by create from the Number argument.
	 */
	public int discount;

	public final QualityPickerDialog dialog;

	public SaleBadgeUpdater(QualityPickerDialog qualityPickerDialog, Continuation continuation2) {
		super(2, continuation2);
		this.dialog = qualityPickerDialog;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		SaleBadgeUpdater saleBadgeUpdater = new SaleBadgeUpdater(this.dialog, continuation2);
		saleBadgeUpdater.discount = ((Number) obj).intValue();
		return saleBadgeUpdater;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue = ((Number) obj).intValue();
		Continuation continuation2 = (Continuation) obj2;
		SaleBadgeUpdater saleBadgeUpdater = (SaleBadgeUpdater) create(Integer.valueOf(intValue), continuation2);
		Unit unit = Unit.INSTANCE;
		saleBadgeUpdater.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure result is rethrown here, before the badge changes.
		ResultKt.throwOnFailure(obj);
		int i = this.discount;
		int companion = QualityPickerDialog.DEFAULT_STATE;
		QualityPickerDialog qualityPickerDialog = this.dialog;
		TextView textView = ((DownloadImageSelectionDialogBinding) qualityPickerDialog.getBinding().getValue()).tvSale;
		Intrinsics.checkNotNull(textView);
		// The badge is VISIBLE for a discount above 0 and GONE otherwise.
		textView.setVisibility(i > 0 ? 0 : 8);
		// The text comes from the premium_plan_badge_sale string with the discount, for example
		// 20, as its argument, and it is set even when the badge is hidden.
		textView.setText(qualityPickerDialog.getString(R.string.premium_plan_badge_sale, new Integer(i)));
		return Unit.INSTANCE;
	}
}
