package app.base

import app.util.DelayUtils

internal class DelayedRefresh(
    private val delayMillis: Long,
    private val viewModel: PremiumViewModel
) {
    /**
     * Suspends for delayMillis, then resets the counter and reloads.
     */
    suspend fun run() {
        DelayUtils.pause(delayMillis)
        viewModel.resetCounterAndLoad()
    }
}
