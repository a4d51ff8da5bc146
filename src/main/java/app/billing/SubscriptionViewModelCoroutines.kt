/*
 * Holds the suspend bodies of the premium view model's coroutines, each a small class invoked with
 * the scope that launched it. InitDataCoroutine and LoadProductsCoroutine prepare data.
 * ObserveSubscriptionCoroutine keeps the UI state in step with the repository's plan and purchase
 * flows and passes matched purchases on through onPurchasesUpdated. The restore bodies read Play
 * purchases again behind a loading indicator. The purchase sync and the restore both end in
 * publishStoredSubscription, which rebuilds the shown Subscription from preferences, so the screen
 * reflects what the preceding sync left stored.
 */
package app.billing

import app.coroutine.PreferenceHelper
import app.data.model.BillingPlan
import app.network.ApiService
import appcontext.AppContextHolder
import com.android.billingclient.api.Purchase
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.base.ProcessPurchaseRestore

// The coroutine bodies that SubscriptionViewModel launches. Each takes the completion slot of its
// compiled form as its last constructor argument; it is not used.

/**
 * Started on IO when the premium screen's view model is created: stores the user's country code
 * (COUNTRY_CODE) if none is stored yet, for the plan prices and the purchase fingerprint.
 */
class InitDataCoroutine(
    private val apiService: ApiService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * All the work is done by CountryCodeFetcher; the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        CountryCodeFetcher(apiService).fetch()
    }
}

/**
 * Follows the billing repository for as long as the view model lives: its loading flag becomes
 * ShowLoading / HideLoading on purchaseStatus, each loaded plan list goes into the UI state, and
 * each purchase list is matched to its plans and synced through onPurchasesUpdated.
 */
class ObserveSubscriptionCoroutine(
    private val repository: SubscriptionRepository,
    private val viewModel: SubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each collector runs as its own child of the given scope, because collecting a StateFlow
        // never returns; all three stop together when that scope is cancelled.
        scope.launch { HistoryLoadingObserver(repository, viewModel).run() }
        scope.launch {
            // Null means the plans have not loaded yet and is skipped.
            repository.productIds.filterNotNull().collect { plans ->
                // The promoted plan is the first discounted one, else the first plan; a selection
                // the user already made is kept while its plan is still offered.
                val promoted = plans.firstOrNull { it.hasDiscount() } ?: plans.firstOrNull()
                // update may run its lambda more than once under contention, so the lambda only
                // builds the state. Example: with plan A (no discount), plan B (discounted) and A
                // selected, B is promoted and A stays selected; if A later disappears, B becomes
                // selected.
                viewModel.uiState.update { state ->
                    val selected = state.selectedBillingPlan?.takeIf { it in plans } ?: promoted
                    state.copy(
                        billingPlans = plans,
                        promotedBillingPlan = promoted,
                        selectedBillingPlan = selected,
                    )
                }
            }
        }
        scope.launch {
            // Purchases are matched against the plans loaded at that moment; a purchase list that
            // arrives before any plans matches nothing, and an empty list is passed on.
            repository.lastPurchases.filterNotNull().collect { purchases ->
                val plans = repository.productIds.value.orEmpty()
                val pairs = purchases.mapNotNull { purchase ->
                    val productId = purchase.products.firstOrNull()
                    // Only the first product id of a purchase is compared; a purchase whose
                    // product is not among the plans is dropped.
                    val plan = plans.firstOrNull { it.getSkuId() == productId }
                    plan?.let { purchase to it }
                }
                // Called on every purchase emission, even when no purchase matched.
                viewModel.onPurchasesUpdated(pairs)
            }
        }
    }
}

/**
 * Syncs the premium state with the first purchase (none revokes it), then copies the stored
 * subscription into the screen's state and live event, and hands new purchases to the screen's
 * event channel (the purchase-success popup).
 */
class PurchaseSyncCoroutine(
    private val items: List<Pair<Purchase, BillingPlan>>,
    private val viewModel: SubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first pair decides the premium state; the other pairs only reach the event
        // channel.
        viewModel.syncPremiumState(items.firstOrNull())
        // The stored subscription is read only after the sync has run.
        publishStoredSubscription(viewModel)
        if (items.isNotEmpty()) {
            // send suspends until the channel takes the list; only the purchases go out, without
            // their plans.
            viewModel.eventChannel.send(items.map { it.first })
        }
    }
}

/**
 * Restore purchase on the premium screen (PremiumPlanClickAction): shows the loading view while
 * the purchases are read again from Play and the premium state is synced with them (no purchase
 * revokes it), then shows the stored subscription.
 */
class RestorePurchasesCoroutine(
    private val viewModel: SubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before switching to IO, so the loading view shows at once.
        viewModel.purchaseStatus.value = PremiumEvent.ShowLoading
        try {
            // The finally hides the loading view even when the restore throws or is cancelled.
            withContext(Dispatchers.IO) { ProcessPurchaseRestore(viewModel).invoke(this) }
        } finally {
            viewModel.purchaseStatus.value = PremiumEvent.HideLoading
        }
        // Skipped when the restore throws, because the exception leaves after the finally.
        publishStoredSubscription(viewModel)
    }
}

/**
 * Copies the stored subscription into the screen's live event and UI state, in the form
 * PremiumPlanActivity builds on launch: mask 8 stamps the current time as the next billing date,
 * mask 12 also leaves lifetime false.
 */
private fun publishStoredSubscription(viewModel: SubscriptionViewModel) {
    // Preferences are read synchronously through the application context.
    val context = AppContextHolder.get()
    val type = PreferenceHelper.getString(context, "SUBSCRIPTION_TYPE") ?: ""
    // The lifetime flag is read only for a premium user; a free user always gets false.
    val subscription = if (PreferenceHelper.isPremium()) {
        Subscription(true, type, PreferenceHelper.getBoolean(context, "IS_LIFETIME", false), 8)
    } else {
        Subscription(false, type, false, 12)
    }
    // postValue can be called off the main thread; the StateFlow update is thread-safe by itself.
    viewModel.events.postValue(subscription)
    viewModel.uiState.update { it.copy(subscription = subscription) }
}

/**
 * Started by SubscriptionViewModel.loadProducts when the premium screen opens: connects the billing
 * client if it is not connected, then reads the purchases again. Without a connection (no Play
 * service) nothing is read and the screen keeps what it has.
 */
class LoadProductsCoroutine(
    private val repository: SubscriptionRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isConnected is checked first, so a live connection is not started again.
        if (repository.isConnected || repository.startConnection()) {
            repository.syncPurchases()
        }
    }
}

/**
 * Restore on the Super Erase sheet (PremiumClickListener): reads the purchases again and syncs the
 * premium state, as the premium screen's restore does.
 */
class LoadPurchasesCoroutine(
    private val viewModel: SubscriptionViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reuses the premium screen's restore in full, including the loading view and the publish
        // step.
        RestorePurchasesCoroutine(viewModel, null).invoke(scope)
    }
}
