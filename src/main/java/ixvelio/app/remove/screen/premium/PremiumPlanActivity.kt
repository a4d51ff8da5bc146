package ixvelio.app.remove.screen.premium

import analytics.Analytics
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import appcontext.AppContextHolder
import app.base.BaseActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycleext.repeatWhenStarted
import org.koin.androidx.viewmodel.ext.android.viewModel
import plan.PremiumContent
import app.billing.PremiumEntryMode
import app.billing.PurchaseCollector
import app.billing.Subscription
import app.billing.SubscriptionViewModel
import app.billing.copy
import app.coroutine.PreferenceHelper

class PremiumPlanActivity : BaseActivity() {
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    override fun getViewModel(): SubscriptionViewModel = subscriptionViewModel

    override fun onBackPressed() {
        super.onBackPressed()
        val bundle = Bundle()
        Analytics.getInstance().logEvent("PREMIUM_PLAN_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.getStringExtra("source").orEmpty().also {
            val bundle = Bundle()
            bundle.putAll(
                bundleOf(
                    "source" to it
                )
            )
            Analytics.getInstance().logEvent("PREMIUM_PLAN_LAUNCH", bundle)
        }

        // The extra is an ordinal into PremiumEntryMode.entries, so reordering the enum changes
        // which mode a caller gets; a missing extra selects the third entry and an out-of-range
        // value throws.
        val screenMode = PremiumEntryMode.entries[
            intent.getIntExtra(
                "screen_mode",
                2
            )
        ]
        // The view model gets the mode before the content is set, so the first composition already
        // sees it.
        viewModel.setScreenMode(screenMode)
        if (screenMode == PremiumEntryMode.POPUP) {
            Analytics.getInstance().logEvent("PREMIUM_PLAN_POPUP_SHOW", Bundle())
        } else if (screenMode == PremiumEntryMode.LIMITED_DEAL) {
            Analytics.getInstance().logEvent("LIMITED_DEAL_SCREEN_LAUNCH", Bundle())
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { PremiumContent() }

        // The collection only keeps the state flow active while the activity is started; every
        // value is discarded.
        repeatWhenStarted(this) {
            viewModel.uiState.collect { }
        }

        // A purchase that went through shows the success popup (PurchaseCollector kind 0), whose OK
        // hands the result back to the gated callers.
        lifecycleScope.launch {
            viewModel.eventChannel.receiveAsFlow().collect(PurchaseCollector(this@PremiumPlanActivity, 0))
        }

        // quản lý purchase
        viewModel.events.observe(this, Observer { it })
        // The subscription is rebuilt from stored preferences on each launch (mask bit 8 stamps
        // the current time as the next billing date, bit 4 leaves lifetime false); a missing
        // SUBSCRIPTION_TYPE becomes an empty purchase id, and the lifetime flag is only read when
        // the user is premium.
        viewModel.events.setValue(
            if (PreferenceHelper.isPremium())
                Subscription(
                    true,
                    PreferenceHelper.getString(
                        AppContextHolder.get(),
                        "SUBSCRIPTION_TYPE",
                    ) ?: "",
                    (
                        PreferenceHelper.getBoolean(
                            AppContextHolder.get(),
                            "IS_LIFETIME",
                            false
                        )
                    ),
                    8
                )
            else Subscription(
                false,
                PreferenceHelper.getString(
                    AppContextHolder.get(),
                    "SUBSCRIPTION_TYPE"
                ) ?: "",
                false,
                12
            )
        )
        // Runs after the events value is set above, so the UI state copies the subscription just
        // built.
        viewModel.uiState.update { it.copy(subscription = viewModel.events.value) }

        // Products load last, once the subscription state is already in place.
        viewModel.loadProducts()
    }

    /** PremiumEvent.PurchaseFinished (PurchaseCollector kind 1): the purchase flow is over and the screen closes. */
    fun onPurchaseEventFinished() {
        finish()
    }
}
