package app.base

import app.state.PickState

/**
 * Emits ProcessPickCancelled on pickStateChannel and nothing else.
 */
internal suspend fun PremiumViewModel.pickCancelled() {
    pickStateChannel.send(PickState.ProcessPickCancelled)
}
