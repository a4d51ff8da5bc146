/*
 * Passes every value of a flow to a plain, non-suspending callback for as long as the calling
 * coroutine runs.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class PremiumStatusCollector<T>(private val dataFlow: Flow<T>, private val dataCollector: (T) -> Unit) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        dataFlow.collectLatest { dataCollector(it) }
    }
}
