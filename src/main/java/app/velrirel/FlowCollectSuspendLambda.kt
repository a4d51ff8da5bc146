package app.velrirel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

/** Collects the owner's anime saves left today into its state (saveCount). */
class FlowCollectSuspendLambda(
    private val owner: VelriRelViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The mapped state is deduplicated, so each distinct value is handled once.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val changes = owner.subscriptionState.map { it.anime }.distinctUntilChanged()
        // Mask 6143 replaces the save count only.
        changes.collect { count -> owner.updateState { VelriRelState.`copy$default`(it, null, null, null, null, null, false, false, null, false, false, false, count, null, 6143) } }
    }
}
