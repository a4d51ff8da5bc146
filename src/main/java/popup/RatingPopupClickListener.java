/*
 * Dispatches every control of a RatingDialogFragment by id. Ids 3 to 7 set one to five stars, ids
 * 0 and 1 are two close actions, and id 2 submits the rating. Submitting branches on getStarCount:
 * five stars open the store listing, one to four open an email draft, and zero only shows a toast.
 * Both rated outcomes store "submitted_rating" as true and run onRateCallback before dismissing.
 */
package popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import sharing.EmailComposer;

import analytics.Analytics;
import appcontext.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import app.coroutine.PreferenceHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class RatingPopupClickListener implements View.OnClickListener {

	public final RatingDialogFragment dialog;

	public RatingPopupClickListener(RatingDialogFragment dialog, int i) {
		this.actionId = i;
		this.dialog = dialog;
	}


	public final int actionId;

	@Override
	public final void onClick(View view) {
		int i = this.actionId;
		RatingDialogFragment ratingDialogFragment = this.dialog;
		switch (i) {
			case 0:
				// Logs the close event and dismisses without any callback.
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				Bundle bundle = new Bundle();
				Analytics.getInstance().logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle);
				ratingDialogFragment.dismiss();
				break;
			case 1:
				// Logs the same close event as id 0 but leaves dismissal to onDismissCallback;
				// with no callback set, the dialog stays open.
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				Bundle bundle2 = new Bundle();
				Analytics.getInstance().logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle2);
				Function0 brushChangeListener = ratingDialogFragment.getOnDismissCallback();
				if (brushChangeListener != null) {
					brushChangeListener.invoke();
				}
				break;
			case 2:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				int rating = ratingDialogFragment.getStarCount();
				// Only exactly 5 counts as a like; 4 goes to the feedback branch.
				if (rating == 5) {
					Bundle bundle3 = new Bundle();
					Analytics.getInstance().logEvent("POPUP_RATE_APP_CLICK_LIKE", bundle3);
					try {
						// Tries the store app's market: link first; if no activity handles it,
						// opens the web page of the same listing instead.
						ratingDialogFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
					} catch (ActivityNotFoundException unused) {
						ratingDialogFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
					}
					IxveLioApplication application = IxveLioApplication.Companion.getInstance();
					// The flag is stored before the callback runs, so onRateCallback can already
					// see it.
					PreferenceHelper.putBoolean(AppContextHolder.get(), "submitted_rating", true);
					Function0 brushChangeListener2 = ratingDialogFragment.getOnRateCallback();
					if (brushChangeListener2 != null) {
						brushChangeListener2.invoke();
					}
					ratingDialogFragment.dismiss();
				} else if (rating > 0) {
					Bundle bundle4 = new Bundle();
					Analytics.getInstance().logEvent("POPUP_RATE_APP_CLICK_DISLIKE", bundle4);
					Function0 brushChangeListener3 = ratingDialogFragment.getOnRateCallback();
					if (brushChangeListener3 != null) {
						brushChangeListener3.invoke();
					}
					IxveLioApplication application2 = IxveLioApplication.Companion.getInstance();
					PreferenceHelper.putBoolean(AppContextHolder.get(), "submitted_rating", true);
					Context requireContext = ratingDialogFragment.requireContext();
					Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
					// The email subject is built from the rating_email_subject string with the
					// app's version text as its format argument.
					String string = ratingDialogFragment.getString(R.string.rating_email_subject, "5.6.1");
					Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
					EmailComposer.composeEmail(requireContext, string);
					ratingDialogFragment.dismiss();
				} else {
					// Zero stars: the dialog stays open and the popup_rating_toast_no_rating
					// message shows for the long duration (1); nothing is logged or stored.
					Toast.makeText(ratingDialogFragment.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
				}
				break;
			case 3:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				// Ids 3 to 7 map to 1 to 5 stars, so the star count is the id minus 2; for
				// example, id 5 gives 3 stars.
				ratingDialogFragment.updateStars(1);
				break;
			case 4:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				ratingDialogFragment.updateStars(2);
				break;
			case 5:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				ratingDialogFragment.updateStars(3);
				break;
			case 6:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				ratingDialogFragment.updateStars(4);
				break;
			case 7:
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				ratingDialogFragment.updateStars(5);
				break;
			default:
				// Any id outside 0 to 7 also sets five stars.
				Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
				ratingDialogFragment.updateStars(5);
				break;
		}
	}
}
