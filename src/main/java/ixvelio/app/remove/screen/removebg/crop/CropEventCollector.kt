/*
 * Reacts to one-shot view model events. A finished crop is tracked, returned under
 * CropState.NAV_DATA_KEY and this screen popped. An ad request is forwarded to showRewardedAd.
 */
package ixvelio.app.remove.screen.removebg.crop

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CropImageFragment.collectCropEvents() {
    viewModel.uiEvent.collectLatest {
        when (it) {
            is ViewportSourceEvent -> Unit
            is CropCompletedEvent -> {
                viewModel.dispatchCompletedTrackingEvent(it.trackNumber)
                findNavController().returnResult(CropState.NAV_DATA_KEY, it)
                findNavController().popBackStack()
            }

            is RequestAdsEvent -> {
                viewModel.showRewardedAd(it.doOnCompleted)
            }
        }
    }
}
