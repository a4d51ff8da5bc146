package popup;

import android.widget.TextView;

import com.bumptech.glide.ResultChecker;

import checks.Intrinsics;
import continuation.Continuation2;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;
import suspension.CoroutineSingletons;
import app.viewbinding.PopupDiscountBinding;

/**
 * Coroutine body that shows the latest discount percent on the tier picker badge. It does not
 * suspend.
 */
public final class DiscountLabelUpdater extends SuspendLambda implements Function2 {

	public int discount;

	public final TierPickerDialog dialog;

	public DiscountLabelUpdater(TierPickerDialog tierPickerDialog, Continuation2 continuation2) {
		super(2, continuation2);
		this.dialog = tierPickerDialog;
	}

	@Override
	public final Continuation2 create(Object obj, Continuation2 continuation2) {
		DiscountLabelUpdater discountLabelUpdater = new DiscountLabelUpdater(this.dialog, continuation2);
		// The emitted value is the discount percent, unboxed from the Number it arrives as.
		discountLabelUpdater.discount = ((Number) obj).intValue();
		return discountLabelUpdater;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int intValue = ((Number) obj).intValue();
		Continuation2 continuation2 = (Continuation2) obj2;
		DiscountLabelUpdater discountLabelUpdater = (DiscountLabelUpdater) create(Integer.valueOf(intValue), continuation2);
		Unit unit = Unit.INSTANCE;
		// Runs the body directly, since nothing in it suspends.
		discountLabelUpdater.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultChecker.throwOnFailure(obj);
		int i = this.discount;
		int companion = TierPickerDialog.INSTANCE;
		TierPickerDialog tierPickerDialog = this.dialog;
		TextView textView = ((PopupDiscountBinding) tierPickerDialog.binding.getValue()).discountBadge;
		Intrinsics.checkNotNull(textView);
		// 0 is VISIBLE and 8 is GONE. A discount of 0 or less hides the badge, but the text is
		// still updated.
		textView.setVisibility(i > 0 ? 0 : 8);
		// For example, 30 becomes "-30%".
		textView.setText("-" + i + '%');
		return Unit.INSTANCE;
	}
}
