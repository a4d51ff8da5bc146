package app.banner

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.instance
import base.PremiumBaseViewModel
import billing.AppConfig
import billing.PopupItemFactory
import billing.PurchaseManager
import common.getPrefBoolean
import common.isPremiumUser
import common.limitedDealPoints
import common.putPrefBoolean
import deal.LimitedDealRepository
import app.network.ApiService

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ixvelio.app.remove.IxveLioApplication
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
    ) : PremiumBaseViewModel(purchaseManager, repository, context, apiService) {
        // Starts with empty lists, false flags and zero counts until the loaders below fill it.
        val _uiState =
            MutableStateFlow(
                HomeUiState(
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    false,
                    false,
                    false,
                    false,
                    0L,
                    0L,
                ),
            )
        val _popupState = MutableStateFlow(HomePopupState(emptyList()))

        // The four loaders run as separate coroutines, so none waits for another.
        init {
            viewModelScope.launch {
                HomeServicesLoader(this@HomeViewModel, context)
            }
            viewModelScope.launch {
                OnboardingFlagUpdater(this@HomeViewModel)
            }
            viewModelScope.launch {
                ScopeLauncher(this@HomeViewModel)
            }
            viewModelScope.launch {
                AdBannerLoader(this@HomeViewModel)
            }

            // At most one popup is appended per run. Priority is first launch, then limited deal,
            // then premium once onboarding has been seen, then onboarding.
            viewModelScope.launch {
                // An unset flag counts as a first launch. This block never clears it.
                if (IxveLioApplication.instance.getPrefBoolean("first_launch", true)) {
                    // Only the premium popup may show on the first launch
                    if (shouldOpenPremium()) {
                        appendCard(PremiumPopup)
                    }
                    return@launch
                }
                // Premium users skip this check. For everyone else it also refreshes the limited
                // deal fields in _uiState, even when it returns false.
                if (checkLimitedDeal()) {
                    return@launch
                }
                if (IxveLioApplication.instance.getPrefBoolean("IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
                    if (shouldOpenPremium()) {
                        appendCard(PremiumPopup)
                    }
                    return@launch
                }

                // Show onboarding dialog once
                delay(1000)
                // The flag is written only after the append. If the scope is cancelled during the
                // delay, onboarding is retried on the next run.
                appendCard(SuperEraseOnboardingPopup)
                IxveLioApplication.instance.putPrefBoolean("IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
            }
        }

        private fun shouldOpenPremium(): Boolean {
            // A missing key counts as false.
            val shouldOpenPremium = savedStateHandle.get<Boolean>("bundle_should_open_premium") ?: false
            return shouldOpenPremium && !isPremiumUser()
        }

        private suspend fun checkLimitedDeal(): Boolean {
            if (isPremiumUser()) return false
            val limitedDealConfig = AppConfig.getLimitedDealConfig()
            val isLimitedDealAvailable = limitedDealConfig.shouldShowLimitedDealPopup()
            if (isLimitedDealAvailable) {
                // Suspends until a non-null product list arrives. If no match is found, the price
                // falls back to "" and 0f.
                val allOfferInfo = billingManager.productDetails.filterNotNull().firstOrNull()
                val limitedDealInfo =
                    allOfferInfo?.firstOrNull { it.productId == limitedDealConfig.planId }
                val finalPrice = limitedDealInfo?.formattedPrice
                val expiryDate = limitedDealConfig.expiryDateString
                appendCard(
                    LimitedDealPopup(
                        limitedDealPoints(),
                        limitedDealConfig.durationMillis,
                        finalPrice ?: "",
                        limitedDealInfo?.priceAmount ?: 0f,
                        expiryDate ?: "",
                    ),
                )
                // Logged with an empty bundle, so no parameters are sent.
                val bundle = Bundle()
                Firebase.analytics.logEvent("LIMITED_DEAL_POPUP_LAUNCH", bundle)
            }
            // hasLimitedDeal uses isLimitedDealAvailable(), not shouldShowLimitedDealPopup(), so
            // it can be true when no popup was appended.
            _uiState.update {
                it.copy(
                    hasLimitedDeal = limitedDealConfig.isLimitedDealAvailable(),
                    numberPointLimitedDeal = limitedDealPoints(),
                    durationMillisLimitedDeal = limitedDealConfig.durationMillis,
                )
            }
            return isLimitedDealAvailable
        }

        // Appends at the end, so popups keep insertion order. Duplicates are kept.
        fun appendCard(popupItem: PopupItem) {
            val current = _popupState.value.popups.toMutableList()
            current.add(popupItem)
            _popupState.update { it.copy(popups = current) }
        }
    }
