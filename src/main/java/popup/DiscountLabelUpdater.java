/*
 * Coroutine lambda that takes a discount percentage and shows it on the discount badge of a
 * TierPickerDialog. create makes a fresh instance bound to the same dialog and stores the number
 * in it. invoke builds that instance and calls invokeSuspend directly; it never suspends and only
 * touches the badge view.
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
import ixvelio.app.remove.databinding.DownloadEnhanceImageSelectionDialogBinding;

public final class DiscountLabelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

	/**
	 * Set by create from the incoming Number; read once in invokeSuspend.
	 */
	public int discount;

	public final TierPickerDialog dialog;

	public DiscountLabelUpdater(TierPickerDialog tierPickerDialog, Continuation continuation2) {
		super(2, continuation2);
		this.dialog = tierPickerDialog;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation2) {
		DiscountLabelUpdater discountLabelUpdater = new DiscountLabelUpdater(this.dialog, continuation2);
		discountLabelUpdater.discount = ((Number) obj).intValue();
		return discountLabelUpdater;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue = ((Number) obj).intValue();
		Continuation continuation2 = (Continuation) obj2;
		DiscountLabelUpdater discountLabelUpdater = (DiscountLabelUpdater) create(Integer.valueOf(intValue), continuation2);
		Unit unit = Unit.INSTANCE;
		discountLabelUpdater.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure result, before any view is touched.
		ResultKt.throwOnFailure(obj);
		int i = this.discount;
		int companion = TierPickerDialog.DEFAULT_STATE;
		TierPickerDialog tierPickerDialog = this.dialog;
		TextView textView = ((DownloadEnhanceImageSelectionDialogBinding) tierPickerDialog.getBinding().getValue()).discountBadge;
		Intrinsics.checkNotNull(textView);
		// A positive discount shows the badge, and zero or negative hides it (GONE). The text is
		// set either way, so 30 gives a visible "-30%" and 0 a hidden "-0%".
		textView.setVisibility(i > 0 ? 0 : 8);
		textView.setText("-" + i + '%');
		return Unit.INSTANCE;
	}
}
