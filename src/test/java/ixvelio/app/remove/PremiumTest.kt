/*
 * Tests the premium flow against the SubscriptionRepository taken from Koin. openPremium opens
 * Home and taps PRO, then waits for Home's plan fetch to fill productIds. It overwrites that list
 * with one weekly plan before building the premium screen from Home's intent. The purchase tests
 * call onPurchasesUpdated directly to report purchases, then watch the premium flag, the stored
 * order data, the view model state and the dialogs. The limited-deal test sets remote config
 * instead and follows Home's popup into the plans screen.
 */
package ixvelio.app.remove

import android.app.Application
import app.billing.PremiumEvent
import app.coroutine.PreferenceHelper
import app.data.model.BillingPlan
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.After
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.billing.PremiumEntryMode
import org.robolectric.shadows.ShadowDialog
import popup.MessageDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer

/** J17: the premium screen opens from Home's PRO button with Play's plans; a purchase attempt ends unbought. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PremiumTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** A weekly plan as Play lists it (the stand-in billing lists none). */
    private val weekly = SkuDetails(
        """{"productId":"weekly","type":"subs","title":"Weekly PRO (IxveLio)","name":"Weekly PRO","price":"$4.99",""" +
            """"price_amount_micros":4990000,"price_currency_code":"USD","subscriptionPeriod":"P1W","description":""}"""
    )

    /** Home's PRO button opens the premium screen; it lists the plans, and it is shown over Home. */
    private fun openPremium(app: Application): PremiumPlanActivity {
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        assertTrue(AppRun.settleUntil { ComposeRun.click(home, app.getString(R.string.premium_plan_label_pro)) })
        val intent = AppRun.started(home, PremiumPlanActivity::class.java.name)!!
        // The source extra records where the screen was opened from, here Home's PRO icon.
        assertEquals("home_pro_icon", intent.getStringExtra("source"))
        val repository = GlobalContext.get().get<SubscriptionRepository>()
        // Play's answer to the product query (fetchPlans, started by Home) comes first, then the test's plan list.
        assertTrue(AppRun.settleUntil { repository.productIds.value != null })
        repository.productIds.value = listOf(BillingPlan(null, null, weekly, 0))
        // The premium screen is built only after the list is set, so it reads the test's plan.
        return Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
    }

    @Test
    fun premiumFromHomeListsThePlansAndAPurchaseEndsUnbought() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val premium = openPremium(app)
        // The title and price come from the weekly JSON, so they appear only if the screen used
        // the test's list.
        assertTrue(AppRun.settleUntil { ComposeRun.shows(premium, "Weekly PRO") && ComposeRun.shows(premium, "$4.99") })
        assertTrue(ComposeRun.shows(premium, app.getString(R.string.premium_plan_restore_purchase)))

        assertTrue(ComposeRun.click(premium, app.getString(R.string.premium_plan_subscribe_button)))
        // The subscribe tap ends in PurchaseFailed here. Both the stored flag and the screen's
        // subscription must stay non-PRO.
        assertTrue(AppRun.settleUntil { premium.viewModel.purchaseStatus.value == PremiumEvent.PurchaseFailed })
        assertFalse(PreferenceHelper.isPremium())
        assertEquals(false, premium.viewModel.uiState.value.subscription?.isPro)
    }

    /**
     * A purchase that Play reports (the test's own call) makes the user PRO through syncPremiumState; a later
     * purchase list without it (expired or refunded) makes the user free again.
     */
    @Test
    fun aReportedPurchaseGrantsProAndItsAbsenceResetsIt() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        val premium = openPremium(app)
        val repository = GlobalContext.get().get<SubscriptionRepository>()
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // This purchase is marked acknowledged, so no acknowledge step is needed, unlike in the
        // third test.
        val purchase = Purchase(
            """{"orderId":"GPA.3372-0001","packageName":"ixvelio.app.remove","productId":"weekly","purchaseTime":1765700000000,""" +
                """"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""",
            "",
        )
        repository.onPurchasesUpdated(ok, listOf(purchase))
        assertTrue(AppRun.settleUntil { PreferenceHelper.isPremium() })
        assertTrue(AppRun.settleUntil { ComposeRun.shows(premium, app.getString(R.string.premium_plan_purchased_title)) })
        // The order and product ids are copied from the purchase JSON into preferences.
        assertEquals("GPA.3372-0001", PreferenceHelper.getString(app, "ORDER_ID"))
        assertEquals("weekly", PreferenceHelper.getString(app, "PRODUCT_ID"))
        // The purchase-success popup.
        val success = app.getString(R.string.popup_purchase_success_title)
        assertTrue(AppRun.settleUntil { premium.supportFragmentManager.fragments.any { it is MessageDialogFragment && it.title == success } })

        // An OK result with an empty list counts as no active purchase: premium is cleared and the
        // stored order id becomes empty.
        repository.onPurchasesUpdated(ok, emptyList())
        assertTrue(AppRun.settleUntil { !PreferenceHelper.isPremium() })
        assertTrue(AppRun.settleUntil { premium.viewModel.uiState.value.subscription?.isPro == false })
        assertEquals("", PreferenceHelper.getString(app, "ORDER_ID"))
    }

    /**
     * A purchase that Play reports unacknowledged (the test's own call) is acknowledged first, with the screen
     * loading meanwhile (AcknowledgePurchasesJob), and only then published: the user becomes PRO.
     */
    @Test
    fun anUnacknowledgedPurchaseIsAcknowledgedBeforeItIsPublished() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        openPremium(app)
        val repository = GlobalContext.get().get<SubscriptionRepository>()
        val loadingSeen = mutableListOf<Boolean>()
        // An Unconfined collector records each loading value as soon as it is emitted. This
        // catches the brief true during acknowledging, even though loading is false again once the
        // flag settles.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { repository.loading.collect { loadingSeen += it } }
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase(
            """{"orderId":"GPA.3372-0002","packageName":"ixvelio.app.remove","productId":"weekly","purchaseTime":1765700000000,""" +
                """"purchaseState":0,"purchaseToken":"token-2","acknowledged":false}""",
            "",
        )
        repository.onPurchasesUpdated(ok, listOf(purchase))
        assertTrue(AppRun.settleUntil { PreferenceHelper.isPremium() })
        // The collector is cancelled before the checks so that its coroutine does not outlive the
        // test.
        watch.cancel()
        assertTrue(true in loadingSeen)
        assertFalse(repository.loading.value)
        assertEquals("GPA.3372-0002", PreferenceHelper.getString(app, "ORDER_ID"))
    }

    /** J17's limited deal: with LIMITED_DEAL on, Home offers the deal in a popup, and taking it opens the plans in deal mode. */
    @Test
    fun theLimitedDealPopupOpensThePlansInDealMode() = StubServer.start(StubServer.DEFAULT_PORT).use {
        val app = AppRun.start()
        PreferenceHelper.putBoolean(app, "first_launch", false)
        // The deal targets the weekly plan in count_down mode, with a duration of 60 minutes.
        RemoteValues.set("LIMITED_DEAL" to """{"show":true,"mode":"count_down","plan_id":"weekly","start_from":0,"duration_in_min":60}""")
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        var popup: android.app.Dialog? = null
        // The popup is taken as the latest dialog, and its Compose tree is searched for the button
        // text. Polling retries until the popup exists and the click lands.
        assertTrue(AppRun.settleUntil {
            popup = ShadowDialog.getLatestDialog()
            popup?.window?.decorView?.let { ComposeRun.click(it, "Try for Free") } == true
        })
        val intent = AppRun.started(home, PremiumPlanActivity::class.java.name)!!
        // The mode travels as the enum's ordinal in the screen_mode extra. The -1 default makes a
        // missing extra fail the check.
        assertEquals(PremiumEntryMode.LIMITED_DEAL.ordinal, intent.getIntExtra("screen_mode", -1))
        val premium = Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
        assertTrue(premium.viewModel.isLimitedDeal())
    }
}
