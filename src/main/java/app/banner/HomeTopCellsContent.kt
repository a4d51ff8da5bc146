/*
 * Lays out the home screen's top row of banner cells below the status bar. The primary banner is
 * always shown and stretches over the width that is left. Optional second and third banners follow
 * as fixed narrow cells, and a "more" cell with a count appears when the state holds more than
 * three banners. Every banner tap goes to the single onItemClick callback with the tapped item,
 * while the "more" cell calls onMoreClick.
 */
package app.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import components.HomeBannerActionCard
import components.HomeBannerCompactCard
import app.data.model.BannerItem

import ixvelio.app.remove.R

/**
 * Instances are called like a composable function. The three banner items come in separately from
 * cards, which is read only for its banner count.
 */
class HomeTopCellsContent(
    private val primaryAction: BannerItem,
    private val onItemClick: (BannerItem) -> Unit,
    private val secondaryAction: BannerItem?,
    private val tertiaryAction: BannerItem?,
    private val cards: HomeUiState,
    private val onMoreClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
        ) {
            // weight(1f) makes the primary card take whatever width the fixed 60 dp cells and
            // their 12 dp gaps leave.
            HomeBannerActionCard(
                primaryAction,
                { onItemClick(it) },
                Modifier.fillMaxWidth().weight(1f),
            )
            // A null secondary or tertiary item omits its cell entirely, with no placeholder kept
            // in its place.
            secondaryAction?.let { item ->
                HomeBannerCompactCard(
                    item = item,
                    onItemClick = { onItemClick(it) },
                    modifier =
                        Modifier
                            .padding(start = 12.dp)
                            .width(60.dp),
                    contentPadding = PaddingValues(vertical = 6.dp),
                )
            }
            tertiaryAction?.let { item ->
                HomeBannerCompactCard(
                    item = item,
                    onItemClick = { onItemClick(it) },
                    modifier =
                        Modifier
                            .padding(start = 12.dp)
                            .width(60.dp),
                    contentPadding = PaddingValues(vertical = 6.dp),
                )
            }
            // The first three banners are shown as cells, the rest are behind the "more" cell
            val moreCount = cards.homeBanners.size - 3
            // The count comes from cards.homeBanners, not from which optional items are present.
            // With 5 banners the cell reads 2 even if the secondary cell is missing; with 3 or
            // fewer banners no cell is drawn.
            if (moreCount > 0) {
                Column(
                    modifier =
                        Modifier
                            .padding(start = 12.dp)
                            .width(60.dp)
                            .clickable { onMoreClick() },
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_more),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(start = 4.dp, top = 6.dp, end = 4.dp)
                                .size(24.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )

                    // The count is passed as the format argument of the string resource. The label
                    // is held to one line and cut with an ellipsis inside the 60 dp cell.
                    Text(
                        text = stringResource(R.string.home_top_cell_subtitle_more, moreCount),
                        modifier =
                            Modifier
                                .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 6.dp)
                                .fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
