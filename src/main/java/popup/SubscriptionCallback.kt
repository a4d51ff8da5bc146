/*
 * A one-argument callback for the daily limit bottom sheet whose stored id selects the behaviour.
 * Id 0 receives a measured view, expands the sheet, and uses the view's height as the peek height.
 * Any other id receives the rewarded ad outcome as a Boolean. On true, it raises the module
 * counter, shows a success snack with the configured counter, and dismisses the sheet. On false,
 * it shows a warning snack and leaves the sheet open.
 */
package popup

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.R
import kotlinx.coroutines.launch
import app.purchase.FeatureFlags
import app.ixvelio.ui.SnackMessage
import app.ixvelio.ui.SnackMessageBuilder
import app.ixvelio.ui.SnackType
import analytics.LogEventAction as AnalyticsEvent

class SubscriptionCallback(
    private val fragment: DailyLimitSheetFragment,
    private val arity: Int,
) : (Any?) -> Unit {

    // 0: fit the bottom sheet to the measured view; otherwise: handle the rewarded ad result
    override fun invoke(arg1: Any?) {
        return when (arity) {
            0x0 -> (arg1 as View).let { view ->
                fragment.dialog
                    ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    ?.let { frameLayout ->
                        val behaviour = BottomSheetBehavior.from(frameLayout)
                        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
                        // A view measured at 600 px gives the sheet a 600 px peek height.
                        behaviour.setPeekHeight(view.measuredHeight)
                    }
                Unit
            }

            else -> {
                // A null or non-Boolean argument fails this cast.
                when (val rewarded = arg1 as Boolean) {
                    true -> {
                        val viewModel = fragment.viewModel.value
                        val moduleName = fragment.serviceName
                        // The increase is launched as a coroutine, while the snack text below
                        // takes its count from the FeatureFlags config rather than from the view
                        // model.
                        viewModel.viewModelScope.launch {
                            viewModel.increaseModuleCounter(moduleName)
                        }
                        val config = FeatureFlags.getDailyLimitUsageConfig()
                        val moduleCounter = config.getCounter(fragment.serviceName)

                        SnackMessageBuilder().apply {
                            type = SnackType.SUCCESS
                            iconRes = ixvelio.app.remove.R.drawable.ic_check_green_circle
                            message = fragment.getString(ixvelio.app.remove.R.string.daily_limit_earned_saves, moduleCounter)
                            // Both branches attach the same three analytics events to the shown,
                            // auto-dismiss and close actions.
                            onShownCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                            onDismissCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                            onActionCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                        }.let { builder ->
                            SnackMessage(builder)
                        }.apply {
                            show(fragment.requireActivity())
                        }

                        // Dismisses even if the fragment's state has already been saved, in which
                        // case the dismissal is not kept across state restoration.
                        fragment.dismissAllowingStateLoss()
                    }

                    else -> {
                        SnackMessageBuilder().apply {
                            type = SnackType.WARNING
                            message = fragment.getString(ixvelio.app.remove.R.string.toast_not_watch_ads)
                            iconRes = ixvelio.app.remove.R.drawable.ic_warning
                            onShownCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                            onDismissCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                            onActionCallback = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                        }.let { builder ->
                            SnackMessage(builder)
                        }.apply {
                            show(fragment.requireActivity())
                        }
                    }
                }
                Unit
            }
        }
    }

}
