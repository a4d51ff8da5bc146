/*
 * Draws two sizes of home banner cell from one BannerItem. The action card hands its body to a
 * remembered BannerContent and takes clicks through Surface. The compact card lays out its own
 * icon and label and takes clicks through its Column. Both pass the same item back to onItemClick.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.banner.BannerContent
import app.data.model.BannerItem

/**
 * The wide card at the start of the home top row: the service's icon above its one-line headline,
 * on the primary colour. A click passes the item back.
 */
@Composable
fun HomeBannerActionCard(
    item: BannerItem,
    onItemClick: (BannerItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on item, so a recomposition with the same item reuses the BannerContent and a new item
    // builds a fresh one.
    val content = remember(item) { BannerContent(item, 0) }
    // The 96.dp height is chained after the caller's modifier, so a height the caller already set
    // comes first in the chain and wins.
    Surface(
        onClick = { onItemClick(item) },
        modifier = modifier.height(96.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primary,
    ) {
        content()
    }
}

/**
 * A narrow cell of the home top row: the service's icon over its one-line label, in the primary
 * colour, the same shape as the row's "more" cell.
 */
@Composable
fun HomeBannerCompactCard(
    item: BannerItem,
    onItemClick: (BannerItem) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // clickable comes before padding, so the padded area is part of the click target.
    Column(
        modifier = modifier
            .clickable { onItemClick(item) }
            .padding(contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 4.dp).size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // Line breaks become spaces and soft wrapping is off, so a two-line label such as
        // "Remove\nbackground" shows on one line, cut with an ellipsis when it is too wide.
        Text(
            text = stringResource(item.text).replace("\n", " "),
            modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp).fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
