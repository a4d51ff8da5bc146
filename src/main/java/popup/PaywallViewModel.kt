package popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/**
 * View model of the save-time paywall pickers (TierPickerDialog, QualityPickerDialog), shared with
 * the host activity. It only feeds their sale badge.
 */
class PaywallViewModel(private val subscriptionRepository: SubscriptionRepository) : ViewModel() {

    /**
     * The discount percent of the sale badge: the largest discount among the loaded premium plans
     * (SubscriptionRepository.getTierLevel). It is 0, which hides the badge, until the plans have
     * loaded, and stays 0 when no plan is discounted or none could be loaded.
     */
    val discountState: StateFlow<Int> = flow { emit(subscriptionRepository.getTierLevel()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
