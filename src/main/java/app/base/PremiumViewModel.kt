package app.base

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.Period
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import app.coroutine.PreferenceHelper
import app.network.ApiService
import app.purchase.ImageProcessor
import app.data.model.BillingPlan
import app.log.LogService
import app.state.ErrorPayload
import app.state.ErrorType
import app.state.ResultState
import app.ui.SubscriptionUiState

open class PremiumViewModel(private val bitmapHandler: ImageProcessor, private val subscriptionRepository: SubscriptionRepository, val context: Context, val call: ApiService) : ViewModel() {
    /**
     * A Channel hands each result Uri to a single collector, so the UI receives it once.
     */
    val resultChannel = Channel<Uri>()
    val resultFlow = resultChannel.receiveAsFlow()

    /**
     * Keeps the latest premium result so new collectors see the current value right away.
     */
    val premiumStateFlow = MutableStateFlow<ResultState>(ResultState.Idle)
    val premiumStateStore = premiumStateFlow.asStateFlow()

    /**
     * Billing results and errors go through a channel so each one is consumed once and not
     * replayed.
     */
    val billingChannel = Channel<ResultState>()
    val billingFlow = billingChannel.receiveAsFlow()

    var saveCounter: SaveCounter? = null
    val counterState = MutableStateFlow(0)

    val subscriptionState = MutableStateFlow(SubscriptionUiState(null, null, null, null, null, null, null, null, null))

    val dailyLimitConfig: DailyLimitUsageConfig by lazy { DailyLimitUsageConfig() }

    init {
        viewModelScope.launch(block = InitialDataLoader(this))
        viewModelScope.launch(block = AccessTokenObserver(this))
    }

    /**
     * A tool is over its limit only for non-premium users with a loaded counter and a configured
     * limit for that tool. Reaching the limit counts as exceeded: with a limit of 3, a count of 3
     * returns true.
     */
    fun isCounterExceeded(tool: String?): Boolean {
        if (PreferenceHelper.isPremium()) return false
        val counterLimit = saveCounter ?: return false
        val config = dailyLimitConfig.getCounter(tool) ?: return false
        return counterLimit.getCounter(tool) >= config
    }

    fun loadUsage() {
        viewModelScope.launch(block = ProcessRestoration(this))
    }

    /**
     * Launches the reset and the reload as separate coroutines.
     */
    fun resetCounterAndLoad() {
        viewModelScope.launch(block = ProcessRemoveObject(this))
        loadUsage()
    }

    open fun getBitmapHandler(): ImageProcessor = bitmapHandler

    open fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository

    suspend fun emitError(errorCode: Int, body: ErrorPayload?) {
        // 1500 and 1600 have their own error types. Every other code is reported as a generic API
        // error.
        val errorType = when (errorCode) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        val errorResult = ResultState.Error(errorType, null, body)
        billingChannel.send(errorResult)
    }

    fun processRemoveUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessRestyle(this, uri))
    }

    fun processEraseUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessErase(this, uri))
    }

    fun processBlurUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessBlur(this, uri))
    }

    fun processCropUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessCrop(this, uri))
    }

    fun processShareUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessShare(this, uri))
    }

    fun processSaveUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessSave(this, uri))
    }

    fun processRestoreUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessRestore(this, uri))
    }

    fun processExportUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessExport(this, uri))
    }

    fun processImportUri(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO, block = ProcessImport(this, uri))
    }

    fun restorePurchases() {
        viewModelScope.launch(Dispatchers.IO, block = ProcessPurchaseRestore(this))
    }

    fun selectPlan(planId: String?) {
        viewModelScope.launch(block = ProcessPlanSelection(this, planId))
    }

    open fun onPurchasesUpdated(purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>) {
        viewModelScope.launch(block = ProcessPurchasesUpdate(this, purchaseToBillingPlans))
    }

    suspend fun syncPremiumState(purchase: Pair<Purchase, BillingPlan?>?) {
        // The token expiry is cleared only when the stored premium flag disagrees with whether a
        // purchase is present, so a status change forces a token refresh.
        val shouldClearExpiry = PreferenceHelper.isPremium() != (purchase != null)
        if (shouldClearExpiry) {
            PreferenceHelper.putLong(0L, IxveLioApplication.getAppContext(), "ACCESS_TOKEN_EXPIRED_AT")
        }
        val shouldGrantPremium = !PreferenceHelper.isPremium() && purchase != null
        if (shouldGrantPremium) {
            PreferenceHelper.setPremium(true)
        }
        // A missing purchase always revokes premium, whatever the stored flag says.
        val shouldRevokePremium = purchase == null
        if (shouldRevokePremium) {
            PreferenceHelper.setPremium(false)
        }

        // The premium status is saved on every call, including when it has not changed.
        PreferenceHelper.savePremiumStatus(purchase != null)

        Firebase.analytics.setUserProperty("is_premium", PreferenceHelper.isPremium().toString())

        val premiumStatusMessage = "Premium Plan status activated? :${purchase != null}"
        LogService.d(premiumStatusMessage)

        // With no purchase or no plan this is false, so IS_LIFETIME is reset.
        val isInAppPurchase = (purchase?.second?.isInApp == true)
        PreferenceHelper.putBoolean(IxveLioApplication.getAppContext(), "IS_LIFETIME", isInAppPurchase)
        PreferenceHelper.putString(IxveLioApplication.getAppContext(), "SUBSCRIPTION_TYPE", purchase?.second?.title2.orEmpty())
        PreferenceHelper.putString(IxveLioApplication.getAppContext(), "PRODUCT_ID", purchase?.first?.products?.firstOrNull() ?: purchase?.first?.products?.firstOrNull().orEmpty())
        PreferenceHelper.putString(IxveLioApplication.getAppContext(), "PURCHASE_TOKEN", purchase?.first?.purchaseToken.orEmpty())
        PreferenceHelper.putString(IxveLioApplication.getAppContext(), "ORDER_ID", purchase?.first?.orderId.orEmpty())

        val packageName = purchase?.first?.packageName ?: ""
        val sku = purchase?.first?.products?.firstOrNull() ?: ""
        // Without a purchase, the sku and package fall back to empty strings, so the stored link
        // carries empty query values.
        PreferenceHelper.putString(IxveLioApplication.getAppContext(), "SUBSCRIPTION_MANAGEMENT_URL", String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName))

        val purchaseTimestampNullable = purchase?.first?.purchaseTime
        val discountLabel = purchase?.second?.discountLabel
        // Without a purchase time or a period string, no expiry is stored or scheduled. The keys
        // above have already been written.
        val purchaseTimestamp = purchaseTimestampNullable ?: return
        val durationString = discountLabel ?: return

        val orderDate = Date(purchaseTimestamp)
        // The plan period is an ISO-8601 duration such as "P1M". If it cannot be parsed, seven
        // days are used instead.
        val duration = try {
            Period.parse(durationString)
        } catch (e: Exception) {
            val message = "Unable to parse duration $durationString"
            LogService.e(e, message)
            Period.days(7)
        }

        // Expiry is the purchase time plus the plan's billing period
        val calendar = Calendar.getInstance()
        calendar.time = orderDate
        // Calendar clamps the day when it adds months. For example, January 31 plus "P1M" gives
        // the last day of February.
        calendar.add(Calendar.YEAR, duration.years)
        calendar.add(Calendar.MONTH, duration.months)
        calendar.add(Calendar.DAY_OF_MONTH, duration.days)
        calendar.add(Calendar.HOUR, duration.hours)
        calendar.add(Calendar.MINUTE, duration.minutes)

        PreferenceHelper.putLong(calendar.timeInMillis, IxveLioApplication.getAppContext(), "SUBSCRIPTION_EXPIRED_AT")

        // The expiry job is scheduled only when the expiry is still in the future.
        val remaining = calendar.timeInMillis - System.currentTimeMillis()
        if (remaining > 0) {
            viewModelScope.launch(block = ProcessSubscriptionExpiry(remaining, this))
        }
    }
}
