package app.velrirel

import app.flow.FlowUtils
import app.mapping.StateMapper

/** Collects the owner's state changes and hands each one to [CollectValueSuspendLambda]. */
class FlowCollectSuspendLambda(
    private val owner: VelriRelViewModel,
) {
    /**
     * The mapped state is deduplicated, so each distinct value is handled once.
     */
    suspend fun invoke() {
        val state = owner.uiState
        val changes = FlowUtils.distinctValues(StateMapper(state, 8))
        FlowUtils.collectAll(changes, CollectValueSuspendLambda(owner, null))
    }
}
