/*
 * Chooses the popup body by variant: 0 casts source to LimitedDealPopupConfig and passes onAction
 * as its primary click, and any other value casts source to LifecycleView; a source of the wrong
 * type throws ClassCastException.
 */
package app.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PopupBodyContent(
  private val variant: Int,
  private val source: PopupConfig,
  private val onDismiss: () -> Unit,
  private val visible: Boolean,
  private val onAction: (Any?) -> Unit,
  private val modifier: Modifier,
) {

  @Composable
  fun Content() {
    when (variant) {
      0 -> LimitedDealAnimatePopupBody(
        source as LimitedDealPopupConfig,
        onDismiss,
        visible,
        onPrimaryClick = onAction,
        modifier,
      )

      else -> GiftIconAnimationPopupBody(
        source as LifecycleView,
        visible,
        onDismiss,
        onAction,
        modifier,
      )
    }
  }
}
