/*
 * Runs one parameterless editor action chosen by kind, mostly button and popup handlers that log
 * analytics and then act on the activity or its view model. The save path (kind 3) checks premium
 * first, then the daily remove_object counter, and otherwise opens a quality picker. The picker's
 * callbacks are a new instance of this class with kind 8 and an EditorCallback2 with kind 7. Kind
 * 8 runs a rewarded-ad flow whose reward action is kind 7 here, a HIGH-quality save.
 */
package app.remove.editor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.lambdas.RewardCallbackAdapter
import analytics.Analytics as AnalyticsProvider
import common.AdRewardCallback
import popup.QualityPickerDialog as DownloadImageSelectionFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.DialogFactory as ScreenLauncher
import params.EventParams
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * kind picks the branch of invoke; any value outside 0–8 falls through to retry.
 */
class EditorAction(val activity: RemoveObjectActivity, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.refreshUi()
            }
            1 -> {
                AnalyticsProvider.get().logEvent("POPUP_REVERT_CLICK_REVERT", EventParams.of("session_id", activity.getSessionId()))
                val viewModel = activity.viewModel
                // ResetStateCoroutine empties both history stacks and the removed ids; it is
                // launched in viewModelScope rather than run inline.
                viewModel.viewModelScope.launch { ResetStateCoroutine(viewModel).run() }
            }
            2 -> {
                AnalyticsProvider.get().logEvent("POPUP_REVERT_CLICK_CANCEL", EventParams.of("session_id", activity.getSessionId()))
            }
            3 -> {
                val viewModel2 = activity.viewModel
                // The first-save event is logged at most once per view model, because the flag is
                // cleared right after logging.
                if (viewModel2.isFirstProcessing) {
                    AnalyticsProvider.get().logEvent("FIRST_TIME_CLICK_SAVE", EventParams.of("session_id", viewModel2.getSessionId()))
                    viewModel2.isFirstProcessing = false
                }
                // Premium users save at BEST quality immediately; for others an exceeded counter
                // shows the daily limit sheet, and only otherwise does the picker open.
                if (PreferenceHelper.isPremium()) {
                    activity.viewModel.onSaveClicked(ImageQuality.BEST)
                } else if (activity.viewModel.isCounterExceeded("remove_object")) {
                    ScreenLauncher.showDailyLimitSheet(activity.supportFragmentManager, "remove_object")
                } else {
                    val sessionId = activity.getSessionId()
                    val imageId = activity.viewModel.getImageId()
                    val bundle = Bundle()
                    bundle.putString("session_id", sessionId)
                    bundle.putString("image_id", imageId)
                    bundle.putAll(bundleOf("service_mode" to "remove_object"))
                    AnalyticsProvider.get().logEvent("POPUP_SELECT_TIER_LAUNCH", bundle)
                    val arguments = Bundle()
                    arguments.putSerializable("ARG_SESSION_ID", activity.getSessionId())
                    val fragment = DownloadImageSelectionFragment()
                    fragment.arguments = arguments
                    // Choosing the ad-supported option runs kind 8 below, which leads to a
                    // HIGH-quality save.
                    fragment.onSelected = EditorAction(activity, 8)
                    // EditorCallback2 with kind 7 reaches its else branch, which opens the premium
                    // screen with the select_tier_popup source.
                    fragment.onQualitySelected = EditorCallback2(activity, 7)
                    fragment.show(activity.supportFragmentManager, "DownloadImageSelectionFragment")
                }
            }
            4 -> {
                AnalyticsProvider.get().logEvent("POPUP_BACK_CLICK_OK", EventParams.of("session_id", activity.getSessionId()))
                activity.finish()
            }
            5 -> {
                AnalyticsProvider.get().logEvent("POPUP_BACK_CLICK_CANCEL", EventParams.of("session_id", activity.getSessionId()))
            }
            6 -> {
                // Hides the suggestion message by updating uiState atomically through a copy.
                activity.viewModel.uiState.update { it.copy(shouldShowSuggestionMessage = false) }
            }
            7 -> {
                activity.viewModel.onSaveClicked(ImageQuality.HIGH)
            }
            8 -> {
                val onReward = EditorAction(activity, 7)
                val adsManager = activity.adsManager
                // onReward (kind 7, a HIGH-quality save) is wrapped in AdRewardCallback; each of
                // the three branches below drives that same callback by a different route.
                val callback = AdRewardCallback(3, onReward, activity)
                // Without ads the reward is granted right away
                if (!adsManager.isAdsEnabled()) {
                    callback.invoke(true)
                } else if (adsManager.rewardedAdLoader.rewardedAd != null) {
                    adsManager.rewardedAdLoader.showAd(activity, callback)
                } else {
                    // With no rewarded ad ready, a load is started for a later click and the first
                    // ad holder is shown now, its result adapted into the same callback.
                    adsManager.rewardedAdLoader.loadAd()
                    adsManager.getFirstAdHolder().showAd(activity, RewardCallbackAdapter(13, callback))
                }
            }
            else -> {
                activity.viewModel.retry()
            }
        }
    }
}
