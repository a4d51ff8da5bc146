/*
 * Passes each emitted banner ad view, possibly null, to a handler.
 */
package ixvelio.app.remove.screen.picker

import com.google.android.gms.ads.BaseAdView
import kotlinx.coroutines.flow.collectLatest

// Collect ad ready state
suspend fun ImagePickerActivity.collectAdReady() {
    // collectLatest cancels an unfinished handler when a newer view arrives.
    adsController.value.bannerAdView.collectLatest(AdViewUpdateCoroutine(this, null) as suspend (BaseAdView?) -> Unit)
}
