package app.ixvelio.ui

import kotlinx.coroutines.delay

class DelayedActionCoroutine(
    private val owner: LazyViewStub
) {
    /**
     * Cancelling during the delay skips the dismissal request.
     */
    suspend fun execute() {
        delay(owner.delayMs)
        owner.onRequestDismissed.invoke()
    }
}
