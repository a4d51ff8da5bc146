package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.flow.collectLatest

// Collect ad ready state
suspend fun ImagePickerActivity.collectAdReady() {
    // collectLatest drops an unfinished view update when a newer ad-ready value is emitted.
    adsController.value.adsReady.collectLatest(AdViewUpdateCoroutine(this))
}
