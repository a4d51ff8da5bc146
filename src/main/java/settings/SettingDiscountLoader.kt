/*
 * A coroutine body in class form. Invoking it suspends in the repository's getTierLevel and writes
 * the answer into the shared discount flow, whose collectors then see the new number. If
 * getTierLevel throws, the flow keeps its old value; the scope goes unused.
 */
package settings

import ixvelio.app.remove.repository.SubscriptionRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Started by SettingPremiumViewModel: waits for the premium plans and stores their largest
 * discount percent (0 when none is discounted) for the settings banner. The Continuation argument
 * is the completion slot of the compiled form and is not used.
 */
class SettingDiscountLoader(
    private val repository: SubscriptionRepository,
    private val discount: MutableStateFlow<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        discount.value = repository.getTierLevel()
    }
}
