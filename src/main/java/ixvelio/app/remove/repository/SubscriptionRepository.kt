/*
 * Connects to the Play billing service, loads the premium plans listed in FeatureFlags and the
 * user's purchases, and publishes them through state flows. A lifecycle owner drives it: on
 * create, plans are fetched and then purchases synced; on destroy, the connection ends and cached
 * purchases are cleared. Each store query calls startConnection first when the client is not
 * ready; that call builds the client if needed and makes later callers wait while an attempt is
 * running. Purchase lists, from a sync or from the store's update callback, all pass through
 * handlePurchases, which gives changed lists to AcknowledgePurchasesJob.
 */
package ixvelio.app.remove.repository

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import timber.log.Timber
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.data.model.BillingPlan
import analytics.Analytics
import app.network.ApiService
import app.purchase.AcknowledgePurchasesJob
import app.purchase.FeatureFlags

class SubscriptionRepository(
    val context: Context,
    private val planSource: FeatureFlags,
    val dispatcher: ApiService
) : DefaultLifecycleObserver, PurchasesUpdatedListener {

    override fun onCreate(owner: LifecycleOwner) {
        // Runs in the owner's lifecycle scope, so the work stops when the owner is destroyed;
        // plans are loaded before purchases are synced because the two calls run one after the
        // other.
        owner.lifecycleScope.launch {
            fetchPlans()
            syncPurchases()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The client is ended and dropped only when it is ready; lastPurchases goes back to null,
        // so the next sync counts any list as new.
        if (isConnected) {
            billingClient?.endConnection()
            billingClient = null
            lastPurchases.update {
                null
            }
        }
    }

    /**
     * SupervisorJob keeps one failing acknowledge job or loading reset from cancelling the others
     * launched here.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** [coroutineScope] under the name the purchase jobs use. */
    val scope: CoroutineScope
        get() = coroutineScope
    /**
     * Replaced only by startConnection, when it is null or its connection state is CLOSED.
     */
    var billingClient: BillingClient? = null
        private set
    /**
     * Null until a purchase list is first published and again after onDestroy; handlePurchases
     * compares incoming lists against it.
     */
    val lastPurchases = MutableStateFlow<List<Purchase>?>(null)

    // -1 until the tier has been computed
    private var cachedTier = -1

    suspend fun getTierLevel(): Int {
        // The computed value is cached even when it is 0, so later changes to the plans do not
        // change the tier.
        if (cachedTier != -1) return cachedTier

        val productIds = FeatureFlags.premiumPlans.orEmpty().map {
            it.productId.orEmpty()
        }
            .filter {
                it.isNotEmpty()
            }

        // No configured product ids gives tier 0 without waiting for plans.
        cachedTier = if (productIds.isEmpty()) {
            0
        } else {
            // Suspends until fetchPlans has published a non-null list, so this call does not
            // return before plans load.
            val plans: List<BillingPlan>? = this.productIds.filterNotNull().first()
            if (plans != null) {
                var tier = 0
                // The tier is the largest discount percent among plans that have a discount; for
                // discounts of 10 and 25 the tier is 25, and with no discounted plans it stays 0.
                plans.filter { it.hasDiscount() }.forEach {
                    val level = it.getDiscountPercent()
                    if (level > tier) tier = level
                }
                tier
            } else {
                0
            }
        }
        return cachedTier
    }

    /**
     * Holds the loaded plans rather than bare ids; null until fetchPlans has run.
     */
    val productIds = MutableStateFlow<List<BillingPlan>?>(null)

    /**
     * Reset to false here whenever a purchase list is null or unchanged.
     */
    val loading = MutableStateFlow(false)
    /**
     * True while a connection attempt started by startConnection is waiting for its setup
     * callback.
     */
    private val connecting = MutableStateFlow(false)


    /**
     * False both when no client exists and when the client is not ready yet.
     */
    val isConnected: Boolean
        get() = billingClient?.isReady() == true


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result may still carry a null list, in which case handlePurchases only
                // clears loading.
                handlePurchases(purchases)
            }

            else -> {
                val error =
                    Throwable("onPurchasesUpdated: " + billingResult.responseCode + " -- " + billingResult.debugMessage)
                Timber.e(error)

                // The first product of the first purchase names the failure in analytics, or an
                // empty string when the callback gives no purchases.
                val productId = purchases?.firstOrNull()?.products?.firstOrNull().orEmpty()

                val bundle = Bundle()
                bundle.putAll(
                    bundleOf(
                        "product_id" to productId,
                        "response_code" to billingResult.responseCode.toString()
                    )
                )
                Analytics.getInstance().logEvent("PREMIUM_PLAN_PURCHASED_FAILED", bundle)

            }
        }
    }

    fun handlePurchases(
        list: List<Purchase>?
    ) {
        // A new, different list is acknowledged where needed and then published
        // (AcknowledgePurchasesJob); a null or unchanged list only clears loading.
        if (list != null && list != lastPurchases.value) {
            // Returns here without clearing loading, leaving that to the job.
            coroutineScope.launch(block = AcknowledgePurchasesJob(this, list))
            return
        }
        coroutineScope.launch {
            loading.update { false }
        }

    }

    suspend fun syncPurchases() {
        coroutineScope {
            val subs = async { fetchPurchases(BillingClient.ProductType.SUBS) }
            val inApps = async { fetchPurchases(BillingClient.ProductType.INAPP) }
            // A failed or missing query counts as no purchases, so both failing yields an empty
            // list; while lastPurchases is still null even that empty list counts as changed.
            handlePurchases(subs.await()?.purchasesList.orEmpty() + inApps.await()?.purchasesList.orEmpty())
        }
    }

    private suspend fun fetchPlans() {
        // The connection result is ignored; a client that fails to connect still reaches the
        // feature check below.
        if (!isConnected) {
            startConnection()
        }
        val client = billingClient
        // product details are used when the Play Store supports them, sku details otherwise
        val plans = if (client != null &&
            client.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).responseCode ==
            BillingClient.BillingResponseCode.OK
        ) {
            coroutineScope {
                // Plans without a product id are dropped; the same id list is sent for both
                // product types and the store answers for whichever type matches.
                val ids = FeatureFlags.premiumPlans.orEmpty().mapNotNullTo(ArrayList()) { it.productId }
                val subs = async { fetchProductDetails(BillingClient.ProductType.SUBS, ids) }
                val inApps = async { fetchProductDetails(BillingClient.ProductType.INAPP, ids) }
                (subs.await().productDetailsList.orEmpty() + inApps.await().productDetailsList.orEmpty())
                    .map { BillingPlan(null, it, null, 0) }
            }
        } else {
            // Also taken when no client exists; the queries then return empty results, so an empty
            // plan list is published.
            coroutineScope {
                val ids = FeatureFlags.premiumPlans.orEmpty().mapNotNullTo(ArrayList()) { it.productId }
                val subs = async { fetchSkuDetails(BillingClient.SkuType.SUBS, ids) }
                val inApps = async { fetchSkuDetails(BillingClient.SkuType.INAPP, ids) }
                (subs.await().skuDetailsList.orEmpty() + inApps.await().skuDetailsList.orEmpty())
                    .map { BillingPlan(null, null, it, 0) }
            }
        }
        productIds.update { plans }
    }

    private suspend fun fetchProductDetails(productType: String, ids: ArrayList<String>): ProductDetailsResult {
        // An empty id list returns an empty result at once, without a store call.
        if (ids.isEmpty()) {
            return ProductDetailsResult(BillingResult(), emptyList())
        }
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(productType)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        return withContext(Dispatchers.IO) {
            // A client dropped in the meantime gives an empty result instead of null.
            billingClient?.queryProductDetails(params) ?: ProductDetailsResult(BillingResult(), emptyList())
        }
    }

    /**
     * Returns null when no client exists; a client that failed to connect is still queried.
     */
    private suspend fun fetchPurchases(productType: String): PurchasesResult? {
        if (!isConnected) {
            startConnection()
        }
        return withContext(Dispatchers.IO) {
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(productType).build()
            )
        }
    }

    private suspend fun fetchSkuDetails(skuType: String, ids: ArrayList<String>): SkuDetailsResult {
        if (ids.isEmpty()) {
            return SkuDetailsResult(BillingResult(), emptyList())
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ids)
            .setType(skuType)
            .build()
        // Unlike the product details query, this one is made on the main dispatcher.
        return withContext(Dispatchers.Main) {
            billingClient?.querySkuDetails(params) ?: SkuDetailsResult(BillingResult(), emptyList())
        }
    }

    suspend fun startConnection(): Boolean {
        // wait for a connection attempt that is already running
        if (connecting.value) {
            // Waits for the running attempt to finish, then goes on; a client that is then ready
            // resumes true below without a new attempt.
            connecting.filter { !it }.first()
        }

        return suspendCancellableCoroutine { continuation ->
            // make sure the client is setup correctly
            val current = billingClient
            // A closed client cannot reconnect, so a fresh one is built with this repository as
            // the purchase listener.
            if (current == null || current.connectionState == BillingClient.ConnectionState.CLOSED) {
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }

            if (billingClient?.isReady() == true) {
                continuation.resume(true)
            } else {
                // Set before starting so concurrent callers wait above instead of starting a
                // second attempt.
                connecting.update { true }

                billingClient?.startConnection(object : BillingClientStateListener {

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        connecting.update { false }
                        // The caller may have been cancelled while setup ran; resuming a cancelled
                        // continuation is skipped.
                        if (continuation.isActive) {
                            // Resumes true only for an OK setup result; any other code resumes
                            // false.
                            continuation.resume(
                                billingResult.responseCode == BillingClient.BillingResponseCode.OK
                            )
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        // Clears the flag so waiting callers stop waiting.
                        connecting.update { false }
                    }
                })
            }
        }
    }

    /**
     * Product details for [ids] of [productType] ("subs" or "inapp"), connecting first when needed;
     * null when no client could be made.
     */
    suspend fun queryProductDetails(productType: String, ids: List<String>): ProductDetailsResult? {
        // Connects first; a null client after that means no client could be built, which gives
        // null instead of an empty result.
        if (!isConnected) {
            startConnection()
        }
        if (billingClient == null) return null
        return fetchProductDetails(productType, ArrayList(ids))
    }

    /** The purchases the store holds for [productType]; empty when the query fails. */
    suspend fun fetchSubscriptionDetails(productType: String): List<Purchase> =
        fetchPurchases(productType)?.purchasesList.orEmpty()

    /** Asks the store again for the purchases of both types and publishes them. */
    suspend fun refreshPurchases() {
        syncPurchases()
    }

    companion object {
        /**
         * Same query as the member function, for callers that hold the repository as an argument.
         */
        suspend fun fetchSubscriptionDetails(productType: String, repository: SubscriptionRepository): List<Purchase> =
            repository.fetchSubscriptionDetails(productType)

        /** Legacy SKU details for [ids] of [skuType], connecting first when needed. */
        suspend fun queryPurchaseHistory(repository: SubscriptionRepository, skuType: String, ids: List<String>): SkuDetailsResult {
            // The connection result is not checked; with no client the query yields an empty
            // result.
            if (!repository.isConnected) {
                repository.startConnection()
            }
            return repository.fetchSkuDetails(skuType, ArrayList(ids))
        }
    }
}
