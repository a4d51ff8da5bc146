/*
 * Used as a plain function: variant 0 sets the shared visibility state to false and calls the
 * close tracker, and any other variant sets it to true and calls the more-service tracker.
 */
package app.banner

import androidx.compose.runtime.MutableState

class PopupVisibilityToggle(
  private val viewModel: HomeViewModel,
  private val visibleState: MutableState<Boolean>,
  private val variant: Int,
) : () -> Unit {

  override fun invoke() {
    when (variant) {
      0 -> {
        visibleState.value = false
        viewModel.trackPopupServiceSelectorClickClose()
      }

      else -> {
        visibleState.value = true
        viewModel.trackHomepageClickMoreService()
      }
    }
  }
}
