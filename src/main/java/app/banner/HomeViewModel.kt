/*
 * Holds the home screen's state: uiState for the screen content and _popupState, a queue of popups
 * whose head is the one on show. On creation it starts several independent coroutines (service
 * loading, onboarding flag, ad banner and more) plus one that picks the first popup, so the order
 * in which they finish is not fixed. The popup chooser runs in a fixed order: first launch, then
 * limited deal, then onboarding already seen, and otherwise the onboarding popup. Screens call the
 * public methods to dismiss popups, end the limited deal, hide the banner, free image memory and
 * log analytics events.
 */
package app.banner

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import coil.imageLoader

import app.ads.AdsController
import app.base.PremiumViewModel
import app.purchase.FeatureFlags as AppConfig
import app.purchase.ListFactory as PopupItemFactory
import app.purchase.ImageProcessor as PurchaseManager
import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder
import deal.LimitedDealRepository
import app.network.ApiService
import kotlinx.coroutines.CoroutineScope

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import ixvelio.app.remove.repository.SubscriptionRepository

class HomeViewModel
    constructor(
        private val savedStateHandle: SavedStateHandle,
        purchaseManager: PurchaseManager,
        repository: SubscriptionRepository,
        context: Context,
        apiService: ApiService,
        private val listFactory: PopupItemFactory,
        private val limitedDealRepository: LimitedDealRepository,
        @JvmField val adsController: AdsController,
    ) : PremiumViewModel(purchaseManager, repository, context, apiService) {
        // Starts with empty lists, false flags and zero times until the loaders and the
        // limited-deal check fill it.
        @JvmField val uiState =
            MutableStateFlow(
                HomeUiState(
                    emptyList<Any>(),
                    emptyList<Any>(),
                    emptyList<Any>(),
                    emptyList<Any>(),
                    emptyList<Any>(),
                    false,
                    false,
                    false,
                    false,
                    0L,
                    0L,
                ),
            )
        // Popups are shown one at a time from the head of this list; appendCard adds to the tail
        // and dismissCurrentPopup removes the head.
        val _popupState = MutableStateFlow(PopupUiState(emptyList<PopupItem>()))

        init {
            // Each launch is its own child of viewModelScope, so the loaders run side by side and
            // are all cancelled when the view model is cleared.
            viewModelScope.launch {
                (HomeServicesLoader(this@HomeViewModel, context, null) as suspend CoroutineScope.() -> Unit)(this)
            }
            viewModelScope.launch {
                OnboardingFlagUpdater(this@HomeViewModel).update()
            }
            viewModelScope.launch {
                ScopeLauncher(this@HomeViewModel).launch()
            }
            viewModelScope.launch {
                (AdBannerLoader(this@HomeViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
            }

            viewModelScope.launch {
                // The default of true makes a device with no stored flag count as a first launch;
                // nothing in this class sets the flag to false.
                if (PreferenceHelper.getBoolean(AppContextHolder.get(), "first_launch", true)) {
                    // Only the premium popup may show on the first launch
                    if (shouldOpenPremium()) {
                        appendCard(PremiumPopup.INSTANCE)
                    }
                    return@launch
                }
                // Premium users skip this check. For everyone else it also refreshes the limited
                // deal fields in uiState, even when it returns false.
                if (checkLimitedDeal()) {
                    return@launch
                }
                // Reached only when it is not a first launch and no limited deal popup was queued.
                if (PreferenceHelper.getBoolean(AppContextHolder.get(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
                    if (shouldOpenPremium()) {
                        appendCard(PremiumPopup.INSTANCE)
                    }
                    return@launch
                }

                // Show onboarding dialog once
                delay(1000)
                // The flag is stored only after the popup is queued, so if the coroutine is
                // cancelled during the one-second wait, the onboarding popup is tried again on the
                // next start.
                appendCard(SuperEraseOnboardingPopup.INSTANCE)
                PreferenceHelper.putBoolean(AppContextHolder.get(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            }
        }

        // A missing bundle_should_open_premium entry counts as false, and premium users never get
        // this popup.
        private fun shouldOpenPremium(): Boolean {
            val shouldOpenPremium = savedStateHandle.get<Boolean>("bundle_should_open_premium") ?: false
            return shouldOpenPremium && !PreferenceHelper.isPremium()
        }

        // Returns true only when a limited deal popup was queued; that result stops the popup
        // chooser before the onboarding checks.
        private suspend fun checkLimitedDeal(): Boolean {
            if (PreferenceHelper.isPremium()) return false
            val limitedDealConfig = AppConfig.getLimitedDealConfig()
            val isLimitedDealAvailable = limitedDealConfig.shouldShowLimitedDealPopup()
            if (isLimitedDealAvailable) {
                // filterNotNull().firstOrNull() suspends until the repository's product list flow
                // emits a non-null value, then takes that first value.
                val allOfferInfo = getSubscriptionRepository().productIds.filterNotNull().firstOrNull()
                val limitedDealInfo =
                    allOfferInfo?.firstOrNull { it.skuId == limitedDealConfig.planId }
                // When no product matches the deal's planId, the popup is still queued, with an
                // empty price and a discount of 0.
                val finalPrice = limitedDealInfo?.formattedPrice
                val expiryDate = limitedDealConfig.expiryDateString
                appendCard(
                    LimitedDeal(
                        PreferenceHelper.getLimitedDealStartTimeMillis(),
                        limitedDealConfig.durationMillis,
                        finalPrice ?: "",
                        limitedDealInfo?.discountPercent?.toFloat() ?: 0f,
                        expiryDate ?: "",
                    ),
                )
                val bundle = Bundle()
                Firebase.analytics.logEvent("LIMITED_DEAL_POPUP_LAUNCH", bundle)
            }
            // The availability stored here comes from isLimitedDealAvailable(), not from the popup
            // check above. It is stored together with the saved start time and the deal's
            // duration.
            uiState.update {
                HomeUiState.copy(
                    it, null, null, null, null, null, false, false, false,
                    limitedDealConfig.isLimitedDealAvailable(),
                    PreferenceHelper.getLimitedDealStartTimeMillis(),
                    limitedDealConfig.durationMillis,
                    255,
                )
            }
            return isLimitedDealAvailable
        }

        fun appendCard(popupItem: PopupItem) {
            // The queue is rebuilt as a new list so that the StateFlow sees a changed value.
            // Duplicates are not filtered, so the same popup can be queued twice.
            val current = _popupState.value.popups.toMutableList()
            current.add(popupItem)
            _popupState.update { PopupUiState(current) }
        }

        // The limited deal is over (its countdown ran out): home stops offering it; every other
        // field of the state is kept.
        fun clearLimitedDeal() {
            uiState.update { HomeUiState.copy(it, null, null, null, null, null, false, false, false, false, 0L, 0L, 1791) }
        }

        companion object {
            // Java form of the suspending checkLimitedDeal, for LimitedDealContinuation: runs the
            // check with the given continuation. When that continuation re-enters after the check
            // resumed it (sign bit of its state set), the check is over and its result is returned.
            @JvmStatic
            fun checkLimitedDeal(owner: HomeViewModel, continuation: Continuation<Any?>): Any? {
                if (continuation is LimitedDealContinuation && continuation.state and Int.MIN_VALUE != 0) {
                    continuation.state = continuation.state and Int.MAX_VALUE
                    return continuation.result
                }
                // startCoroutineUninterceptedOrReturn returns the check's Boolean at once if the
                // check finishes without suspending. Otherwise it returns COROUTINE_SUSPENDED, and
                // the continuation is resumed later.
                return suspend { owner.checkLimitedDeal() }.startCoroutineUninterceptedOrReturn(continuation)
            }
        }

        // The popup on show is the first in the queue; dropping it brings up the next one.
        fun dismissCurrentPopup() {
            // On an empty queue, drop(1) yields an empty list, so the queue simply stays empty.
            _popupState.update { PopupUiState(it.popups.drop(1)) }
        }

        // Hides the Magic Cut banner of the service selector for good.
        suspend fun closeBanner() {
            (HideMagicCutBannerCoroutine(this, null) as suspend CoroutineScope.() -> Unit)(viewModelScope)
        }

        // Called when home is left: drops the decoded images (home banners, use-case tiles)
        // that the app's image loader keeps in memory.
        fun clearCache() {
            // If the loader has no memory cache, nothing is cleared.
            context.imageLoader.memoryCache?.clear()
        }

        fun trackPopupServiceSelectorClickClose() {
            // Both tracking methods log their event with an empty parameter bundle.
            Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", Bundle())
        }

        fun trackHomepageClickMoreService() {
            Firebase.analytics.logEvent("HOMEPAGE_CLICK_MORE_SERVICE", Bundle())
        }
    }
