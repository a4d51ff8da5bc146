package settings

import ixvelio.app.remove.screen.setting.SettingActivity

suspend fun SettingStateCollector(activity: SettingActivity) {
    // The cast throws ClassCastException if the view model is not a SettingViewModel.
    val subscriptionPresenter = (activity.viewModel as SettingViewModel).stateFlow
    tl.f0_2.e(subscriptionPresenter, DiscountSuspendLambda(activity, null))
}
