package app.base

import app.state.PickState

/**
 * Emits ProcessPickCancelled on billingChannel and nothing else.
 */
internal suspend fun PremiumViewModel.pickCancelled() {
    billingChannel.send(PickState.ProcessPickCancelled)
}
