/*
 * Backs screens that send a picked image to one of several tools, holding one-shot channels for
 * results, picks and errors, a state flow for loading, and per-tool usage counters read from
 * preferences. Construction starts two collectors, for the stored counter and the access token,
 * that run until the view model is cleared. While saveCounter is null, limits are not enforced and
 * rewards are not stored. Each open* call runs its tool routine on the IO dispatcher, and
 * syncPremiumState writes a purchase's premium flag, identifiers and computed expiry to
 * preferences.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.joda.time.Period
import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.repository.SubscriptionRepository
import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder
import app.network.ApiService
import app.purchase.FeatureFlags
import app.purchase.ImageProcessor
import app.data.model.BillingPlan
import timber.log.Timber as LogService
import app.state.ErrorPayload
import app.state.ErrorType
import app.state.PickState
import state.ErrorEvent
import state.LoadingState
import state.NotLoading
import state.ShowError
import app.usage.UsageCounterDelta

open class PremiumViewModel(private val bitmapHandler: ImageProcessor, private val subscriptionRepository: SubscriptionRepository, val context: Context, val call: ApiService) : ViewModel() {
    /**
     * A default Channel has no buffer, so a send suspends until a collector of resultFlow takes
     * the Uri, and with several collectors each Uri reaches only one.
     */
    val resultChannel = Channel<Uri>()
    val resultFlow = resultChannel.receiveAsFlow()

    /**
     * Keeps the latest loading state so new collectors see the current value right away.
     */
    val loadingStateFlow = MutableStateFlow<LoadingState>(NotLoading)
    val loadingState = loadingStateFlow.asStateFlow()

    /**
     * Pick results go through a channel so each one is consumed once and not replayed.
     */
    val pickStateChannel = Channel<PickState>()
    val pickStateFlow = pickStateChannel.receiveAsFlow()

    /** Errors for the screen's error popup, each consumed once. */
    val actionChannel = Channel<ErrorEvent>()
    val actionFlow = actionChannel.receiveAsFlow()

    /**
     * Null until a counter is loaded; isCounterExceeded and increaseModuleCounter both treat null
     * as nothing to check or store.
     */
    @JvmField var saveCounter: SaveCounter? = null
    val counterState = MutableStateFlow(0)

    @JvmField val subscriptionState = MutableStateFlow(UsageCounterDelta(null, null, null, null, null, null, null, null, null))

    /**
     * Read from FeatureFlags on first use and then kept, so later flag changes are not seen by
     * this view model.
     */
    val dailyLimitConfig: DailyLimitUsageConfig by lazy { FeatureFlags.getDailyLimitUsageConfig() }

    /**
     * Both collectors run in viewModelScope and are cancelled together when the view model is
     * cleared.
     */
    init {
        viewModelScope.launch(block = InitialDataLoader(this))
        viewModelScope.launch(block = AccessTokenObserver(this))
    }

    /**
     * Example: for a premium user, or before a counter is loaded, or for a tool with no configured
     * limit, this returns false; with a limit of 3, a count of 3 gives true and 2 gives false.
     */
    fun isCounterExceeded(tool: String?): Boolean {
        if (PreferenceHelper.isPremium()) return false
        val counterLimit = saveCounter ?: return false
        val config = dailyLimitConfig.getCounter(tool) ?: return false
        return counterLimit.getCounter(tool) >= config
    }

    /**
     * One-off read of the counter stored right now, run through the same SyncUsageCounters step
     * the init collector uses.
     */
    fun loadUsage() {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            (SyncUsageCounters(this@PremiumViewModel, null) as suspend (SaveCounter) -> Unit)(PreferenceHelper.saveCounterFlow().first())
        }
    }

    /**
     * Stores a new SaveCounter stamped with the current time, then launches a reload; the save and
     * the reload are separate coroutines.
     */
    fun resetCounterAndLoad() {
        viewModelScope.launch { PreferenceHelper.saveCounter(SaveCounter(System.currentTimeMillis())) }
        loadUsage()
    }

    open fun getBitmapHandler(): ImageProcessor = bitmapHandler

    /** Deletes the temporary files of the screen; by default those the ImageProcessor wrote. */
    open fun clearTempFiles() {
        ImageProcessor.clearTempFiles()
    }

    open fun getSubscriptionRepository(): SubscriptionRepository = subscriptionRepository

    /**
     * Example: code 1500 shows a server outage, 1600 a network error and any other code, such as
     * 404, a generic API error; send suspends until the screen takes the event.
     */
    suspend fun emitError(errorCode: Int, body: ErrorPayload?) {
        val errorType = when (errorCode) {
            1500 -> ErrorType.SERVER_OUTAGE
            1600 -> ErrorType.NETWORK
            else -> ErrorType.API
        }
        actionChannel.send(ShowError(errorType, null))
    }

    /**
     * Each open* method launches its tool routine on Dispatchers.IO in viewModelScope, so it is
     * cancelled if the view model is cleared.
     */
    fun openRemoveObject(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processRemoveObject(uri) }
    }

    fun openRemoveBackground(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processRemoveBackground(this@PremiumViewModel, uri) }
    }

    fun openEnhanceImage(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processEnhancePick(this@PremiumViewModel, uri) }
    }

    fun openPassportMaker(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processProfilePhoto(this@PremiumViewModel, uri) }
    }

    fun openRestyle(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processRestyle(uri) }
    }

    fun openAnime(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processGalleryBitmap(this@PremiumViewModel, uri) }
    }

    fun openRestoration(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processRestoration(uri) }
    }

    fun openSkyWizard(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processSkyImage(uri) }
    }

    fun openEditor(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { processEditorPick(this@PremiumViewModel, uri) }
    }

    fun restorePurchases() {
        viewModelScope.launch(Dispatchers.IO, block = ProcessPurchaseRestore(this))
    }

    /**
     * A null planId is passed on as an empty string.
     */
    fun selectPlan(planId: String?) {
        viewModelScope.launch { updateCounter(planId.orEmpty()) }
    }

    /**
     * A rewarded ad gives [tool] a new daily allowance: its count for today goes back to 0. Nothing
     * is saved before the counter is loaded.
     */
    suspend fun increaseModuleCounter(tool: String?) {
        val p = saveCounter ?: return
        // Only the field whose key equals tool is zeroed; for an unknown or null tool the copy
        // equals the original and is still saved. Example: tool "anime" with anime = 5 stores
        // anime = 0, all other counts unchanged.
        val newP = p.copy(
            removeObject = if (tool == "remove_object") 0 else p.removeObject,
            enhanceImage = if (tool == "enhance_image") 0 else p.enhanceImage,
            restyle = if (tool == "restyle") 0 else p.restyle,
            anime = if (tool == "anime") 0 else p.anime,
            removeBackground = if (tool == "remove_background") 0 else p.removeBackground,
            skyWizard = if (tool == "sky_wizard") 0 else p.skyWizard,
            restoration = if (tool == "restoration") 0 else p.restoration,
            passportMaker = if (tool == "passport_maker") 0 else p.passportMaker,
            editor = if (tool == "editor") 0 else p.editor,
        )
        // Updated in memory before the suspending save, so isCounterExceeded sees the reset at
        // once.
        saveCounter = newP
        PreferenceHelper.saveCounter(newP)
    }

    open fun onPurchasesUpdated(purchaseToBillingPlans: List<Pair<Purchase, BillingPlan>>) {
        viewModelScope.launch { ItemListLoader(this@PremiumViewModel, purchaseToBillingPlans).load() }
    }

    suspend fun syncPremiumState(purchase: Pair<Purchase, BillingPlan?>?) {
        // Example: stored premium false and a purchase given (or premium true and none) means the
        // state is changing, so the access-token expiry is reset to 0.
        val shouldClearExpiry = PreferenceHelper.isPremium() != (purchase != null)
        if (shouldClearExpiry) {
            PreferenceHelper.putLong(0L, AppContextHolder.get(), "ACCESS_TOKEN_EXPIRED_AT")
        }
        // Grant only when not yet premium and a purchase exists; revoke whenever no purchase is
        // given, even if already not premium.
        val shouldGrantPremium = !PreferenceHelper.isPremium() && purchase != null
        if (shouldGrantPremium) {
            PreferenceHelper.setPremium(true)
        }
        val shouldRevokePremium = purchase == null
        if (shouldRevokePremium) {
            PreferenceHelper.setPremium(false)
        }

        PreferenceHelper.savePremiumStatus(purchase != null)

        // Reads the flag after the updates above, so analytics gets the new value.
        Firebase.analytics.setUserProperty("is_premium", PreferenceHelper.isPremium().toString())

        val premiumStatusMessage = "Premium Plan status activated? :${purchase != null}"
        LogService.d(premiumStatusMessage)

        // With no purchase, IS_LIFETIME becomes false and the string keys below are stored as
        // empty strings.
        val isInAppPurchase = (purchase?.second?.isInApp == true)
        PreferenceHelper.putBoolean(AppContextHolder.get(), "IS_LIFETIME", isInAppPurchase)
        PreferenceHelper.putString(AppContextHolder.get(), "SUBSCRIPTION_TYPE", purchase?.second?.title2.orEmpty())
        PreferenceHelper.putString(AppContextHolder.get(), "PRODUCT_ID", purchase?.first?.products?.firstOrNull() ?: purchase?.first?.products?.firstOrNull().orEmpty())
        PreferenceHelper.putString(AppContextHolder.get(), "PURCHASE_TOKEN", purchase?.first?.purchaseToken.orEmpty())
        PreferenceHelper.putString(AppContextHolder.get(), "ORDER_ID", purchase?.first?.orderId.orEmpty())

        // With no purchase the management URL is still stored, with empty sku and package values.
        val packageName = purchase?.first?.packageName ?: ""
        val sku = purchase?.first?.products?.firstOrNull() ?: ""
        PreferenceHelper.putString(AppContextHolder.get(), "SUBSCRIPTION_MANAGEMENT_URL", String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", sku, packageName))

        val purchaseTimestampNullable = purchase?.first?.purchaseTime
        val discountLabel = purchase?.second?.discountLabel
        // The keys above are already written; expiry is only computed when both the purchase time
        // and the plan's discountLabel exist.
        val purchaseTimestamp = purchaseTimestampNullable ?: return
        val durationString = discountLabel ?: return

        val orderDate = Date(purchaseTimestamp)
        // discountLabel is parsed as an ISO-8601 period, e.g. "P1M" as one month and "P1Y" as one
        // year; if parsing throws, the error is logged and 7 days is used.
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
        // Calendar clamps the day when adding months, e.g. a purchase on 31 January plus "P1M"
        // expires on the last day of February.
        calendar.add(Calendar.YEAR, duration.years)
        calendar.add(Calendar.MONTH, duration.months)
        calendar.add(Calendar.DAY_OF_MONTH, duration.days)
        calendar.add(Calendar.HOUR, duration.hours)
        calendar.add(Calendar.MINUTE, duration.minutes)

        PreferenceHelper.putLong(calendar.timeInMillis, AppContextHolder.get(), "SUBSCRIPTION_EXPIRED_AT")

        // Example: an expiry two days ahead gives remaining = 172,800,000 ms and schedules
        // DelayedLaunchCoroutine after that delay; an expiry already past schedules nothing.
        val remaining = calendar.timeInMillis - System.currentTimeMillis()
        if (remaining > 0) {
            @Suppress("UNCHECKED_CAST")
            viewModelScope.launch(block = DelayedLaunchCoroutine(remaining, this, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
