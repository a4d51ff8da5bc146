/*
 * Is itself the (Boolean) -> Unit that the ad flow calls with its outcome. The activity is used
 * only on the warning path, for the message string and as the snackbar's host.
 */
package common

import androidx.fragment.app.FragmentActivity
import analytics.LogEventAction
import app.ixvelio.ui.SnackMessageBuilder
import app.ixvelio.ui.SnackType
import ixvelio.app.remove.R

/**
 * What a rewarded ad ends in: with the reward [onReward] runs; without it a warning tells the user
 * to watch the whole ad. The kind tells the call sites apart (3 the remove editor's save).
 */
class AdRewardCallback(
    @JvmField val kind: Int,
    @JvmField val onReward: () -> Unit,
    @JvmField val activity: FragmentActivity,
) : (Boolean) -> Unit {
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            onReward()
        } else {
            SnackMessageBuilder().apply {
                type = SnackType.WARNING
                message = activity.getString(R.string.toast_not_watch_ads)
                iconRes = R.drawable.ic_warning
                // Each of the snackbar's three events logs its own analytics name, telling apart a
                // snackbar that was shown, one that timed out and one the user closed.
                onShownCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                onDismissCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                onActionCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
            }.build().show(activity)
        }
    }
}
