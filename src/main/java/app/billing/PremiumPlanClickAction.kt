/*
 * Handles four click actions of the premium plan screen, chosen by kind and run against the given
 * activity. Kind 0 returns a result to the caller for listed sources. Kind 1 closes the screen,
 * kind 2 opens the terms URL, and any other kind starts restoring purchases. Kinds 2 and above
 * always log an analytics event first; kind 1 logs one only during a limited deal.
 */
package app.billing

import androidx.lifecycle.viewModelScope
import analytics.Analytics
import kotlinx.coroutines.launch
import timber.log.Timber
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class PremiumPlanClickAction(private val activity: PremiumPlanActivity, private val kind: Int) :
    Function0<Unit> {
    override fun invoke() { perform() }

    fun perform() {
        when (kind) {
            0 -> {
                // Only these sources get the result handed back to the caller.
                if (activity.intent.getStringExtra("source") in listOf(
                        "select_tier_popup",
                        "select_enhance_download_popup",
                        "select_enhance_quality",
                        "image_enhance_more_face_detected",
                        "select_editor_popup",
                        "home_service_use_case_pro_icon",
                        "super_erase_premium_popup"
                    )
                ) {
                    // The result copies the source, every extra and the data URI of the incoming
                    // intent. For any other source, including a missing one (null), nothing
                    // happens and the screen stays open.
                    val intent = Intent()
                    intent.putExtra("source", activity.intent.getStringExtra("source"))
                    val extras = activity.intent.extras
                    if (extras != null) {
                        intent.putExtras(extras)
                    }
                    intent.data = activity.intent.data
                    // -1 is Activity.RESULT_OK, so the caller sees a successful result just before
                    // the activity finishes.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }

            1 -> {
                // The close event is logged only for the limited deal, but the activity finishes
                // in both cases.
                if (activity.viewModel.isLimitedDeal()) {
                    val bundle = Bundle()
                    Analytics.getInstance().logEvent("LIMITED_DEAL_SCREEN_CLICK_CLOSE", bundle)
                }
                activity.finish()
            }

            2 -> {
                val bundle2 = Bundle()
                Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_TERMS_AND_POLICY", bundle2)
                val intent = Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(activity.getString(R.string.terms_and_policy_url))
                )
                // Starting the view intent can throw, for example when no app can handle the URL.
                // The error is only logged and the screen stays open.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            else -> {
                val bundle3 = Bundle()
                Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_RESTORE_PURCHASE", bundle3)
                val viewModel: SubscriptionViewModel = activity.viewModel
                // The restore runs in viewModelScope, so it continues after this click returns and
                // is cancelled when the view model is cleared.
                viewModel.viewModelScope.launch(block = RestorePurchasesCoroutine(viewModel, null))
            }
        }
    }
}
