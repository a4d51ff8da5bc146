/*
 * Waits delayMillis milliseconds, then calls resetCounterAndLoad on the given PremiumViewModel,
 * and can be passed wherever a suspend (CoroutineScope) -> Unit is expected.
 */
package app.base

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedRefresh(
    private val delayMillis: Long,
    private val viewModel: PremiumViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so invoking the object runs the same sequence as calling run
     * directly.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(delayMillis)
        viewModel.resetCounterAndLoad()
    }
}
