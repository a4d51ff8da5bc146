/*
 * Draws one use case card of a home service row in Compose, sized from its section's grid setting
 * and the screen width. useCaseCardSize turns gridCol and the width in dp into a width and a
 * height. HomeServiceItem remembers that pair for each configuration and applies it in dp. Inside
 * a clickable rounded surface, the picture fills the card, and the pro badge and the title strip
 * are drawn over it in order.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

/**
 * Card size in dp (width to height) for a use case, from its section's gridCol and the screen
 * width: "1" one wide card per row, "1.25" a wide card with the next one peeking in, "2" two
 * square cards, anything else two and a half square cards.
 */
fun useCaseCardSize(gridCol: String, screenWidthDp: Int): Pair<Int, Int> =
    when (gridCol) {
        "1.25" -> {
            // About four fifths of the usable width, and half as tall: on a 360 dp screen (360 -
            // 24) * 0.8 = 268.8, cut to 268, so the card is 268 by 134.
            val side = ((screenWidthDp - 24) * 4.0f / 5).toInt()
            side to side / 2
        }
        "2" -> {
            // Integer division: on a 360 dp screen (360 - 40) / 2 = 160, so the card is 160 by
            // 160; an odd remainder is dropped.
            val side = (screenWidthDp - 40) / 2
            side to side
        }
        "1" -> {
            // The full width less 32 dp, and half as tall: 328 by 164 on a 360 dp screen.
            val side = screenWidthDp - 32
            side to side / 2
        }
        else -> {
            // Two fifths of the usable width, so two and a half cards fit: (360 - 32) / 5 * 2 =
            // 131.2, cut to a 131 dp square; every unknown gridCol value ends here.
            val side = ((screenWidthDp - 32) / 5.0f * 2).toInt()
            side to side
        }
    }

/**
 * One use case card of a home service row: its picture, its title when the config asks for it,
 * and the pro mark for premium use cases. A click passes the item back.
 */
@Composable
fun HomeServiceItem(
    item: HomeServiceUseCaseItem,
    onClick: (HomeServiceUseCaseItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading the configuration makes the card recompose when the screen size or orientation
    // changes.
    val configuration = LocalConfiguration.current
    // Recomputed only when the grid setting or the screen changes.
    val (width, height) = remember(item.gridCol, configuration) {
        useCaseCardSize(item.gridCol, configuration.screenWidthDp)
    }
    // The Surface takes the click and clips its content to the 8 dp rounded shape.
    Surface(
        onClick = { onClick(item) },
        modifier = modifier.width(width.dp).height(height.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Box(Modifier.fillMaxSize()) {
            // The title is always used as the description, even when the title strip is hidden, so
            // accessibility still names the card.
            AsyncImage(
                // The still image is preferred; the animation stands in when there is none.
                model = item.imageUrl.ifEmpty { item.gifUrl },
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // A decorative badge in the top end corner, 6 dp in and 20 dp square, with no content
            // description.
            if (item.showProIcon) {
                Image(
                    painter = painterResource(R.drawable.ic_diamond_magic_fill),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopEnd).padding(6.dp).size(20.dp),
                )
            }
            // Both the config flag and a non-empty title are needed; an empty title shows no strip
            // even when the config asks for one.
            if (item.showTitle && item.title.isNotEmpty()) {
                // A translucent black strip along the bottom keeps the white text readable on any
                // picture; a long title is cut to one line with an ellipsis.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.4f))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}
