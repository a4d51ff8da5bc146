package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay

@Composable
fun DelayedPopupCoroutine(
  waitForDelay: Boolean,
  popupVisibleState: LifecycleView,
  onDelayFinished: () -> Unit,
) {
  // Keyed on the state object and waitForDelay, so the delay restarts when a different instance is
  // passed or waitForDelay changes; while waitForDelay is false, the callback never runs.
  LaunchedEffect(popupVisibleState, waitForDelay) {
    if (waitForDelay) {
      delay(popupVisibleState.delayMillis)
      onDelayFinished()
    }
  }
}
