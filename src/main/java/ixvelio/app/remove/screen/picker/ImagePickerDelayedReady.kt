package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.delay

// Mark ready after delay
suspend fun ImagePickerActivity.markReadyAfterDelay() {
    // Readiness flips only after one second of suspension, so cancellation before then leaves
    // isReady unchanged.
    delay(1000L)
    this.isReady = true
}
