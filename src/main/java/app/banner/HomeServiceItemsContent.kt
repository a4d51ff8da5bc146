/*
 * Renders the home service entry at a lazy-list index from the held list, passing the same click
 * handler to every entry.
 */
package app.banner

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

class HomeServiceItemsContent(
  private val items: List<HomeServiceUseCaseItem>,
  private val onItemClick: (HomeServiceUseCaseItem) -> Unit,
) {

  @Composable
  fun LazyItemScope.Content(index: Int) {
    HomeServiceItem(items[index], onItemClick)
  }
}
