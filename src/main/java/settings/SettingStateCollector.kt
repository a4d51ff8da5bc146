package settings

import ixvelio.app.remove.screen.setting.SettingActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun SettingStateCollector(activity: SettingActivity) {
    // The cast throws ClassCastException if the view model is not a SettingPremiumViewModel.
    val subscriptionPresenter = (activity.viewModel as SettingPremiumViewModel).stateFlow
    subscriptionPresenter.collectLatest(DiscountSuspendLambda(activity, null) as suspend (Int) -> Unit)
}
