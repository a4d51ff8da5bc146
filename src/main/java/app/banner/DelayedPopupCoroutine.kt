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
  // Keyed on the state object, so the delay restarts only when a different instance is passed; if
  // waitForDelay is false, the callback never runs.
  LaunchedEffect(popupVisibleState) {
    if (waitForDelay) {
      delay(popupVisibleState.delayMillis)
      onDelayFinished()
    }
  }
}
