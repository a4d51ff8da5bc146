/*
 * Emits the more-services sheet's content one piece after another into the caller's layout: an
 * optional banner, the tier-2 grid, the tier-1 cards, then a bottom spacer. It reads only from
 * HomeUiState and reports every tap through its callbacks, so the banner is shown or hidden from
 * outside through isMagicCutBannerVisible. The grid rows are computed once per distinct tier-2
 * list and sized from the screen width. The tier-1 row shows at most the first two services.
 */
package ixvelio.app.remove.screen.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.banner.ActivityHelper
import app.banner.HomeUiState
import app.banner.LogServiceBannerLaunchCoroutine
import app.data.model.BannerItem
import components.HomeBannerCompactCard
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope

/**
 * The body of Home's more-services sheet (app/banner/HomeBottomSheetContent in its compiled form):
 * the Magic Cut banner while [HomeUiState.isMagicCutBannerVisible] ([onCloseBanner] closes it,
 * [onOpenMagicCut] opens the tool), the tier-2 services in rows of four and the two tier-1 service
 * cards; a service tap goes to [onSelect].
 */
@Composable
fun HomeBottomSheetBody(
    state: HomeUiState,
    tracker: ActivityHelper,
    onCloseBanner: () -> Unit,
    onOpenMagicCut: () -> Unit,
    onSelect: (BannerItem) -> Unit,
) {
    // The banner, and the launch effect inside it, exist only while this flag is true; hiding the
    // banner and showing it again restarts the effect and logs another launch.
    if (state.isMagicCutBannerVisible) {
        // Keyed on the tracker, the launch is logged once while the banner stays in composition.
        LaunchedEffect(tracker) {
            // The returned value is cast to a suspend block and run in the effect's own scope, so
            // it is cancelled when the banner leaves composition.
            @Suppress("UNCHECKED_CAST")
            (LogServiceBannerLaunchCoroutine(tracker, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        // The three colours run from one corner of the banner to the other behind the rounded row.
        val brush = Brush.linearGradient(
            listOf(Color(0xFF45E8A4), Color(0xFF5E2AF4), Color(0xFFB205EF)),
            start = Offset.Zero,
            end = Offset.Infinite,
        )
        // The order is padding, then background, then the inner end padding: the gradient is inset
        // 16 dp from the screen edges, and the button keeps 6 dp from the gradient's right edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .background(brush, RoundedCornerShape(8.dp))
                .padding(end = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onCloseBanner) {
                Icon(painter = painterResource(R.drawable.ic_close), contentDescription = null, tint = Color.White)
            }
            // The prompt is capped at two lines.
            Text(
                text = stringResource(R.string.magiccut_banner_prompt_ready),
                modifier = Modifier.weight(1f).padding(end = 8.dp),
                color = Color.White,
                maxLines = 2,
                style = MaterialTheme.typography.titleSmall,
            )
            // The fill repeats the gradient's last colour, edged by a 1 dp white border.
            Button(
                onClick = onOpenMagicCut,
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB205EF)),
                border = BorderStroke(1.dp, Color.White),
                contentPadding = PaddingValues(horizontal = 12.dp),
            ) {
                Text(text = stringResource(R.string.magiccut_banner_button_try_now), color = Color.White)
            }
        }
    }

    // Items that are not BannerItem are dropped; this builds a new list on each composition, but
    // remember compares its key with List equality, so the rows are rebuilt only when the contents
    // change.
    val tier2 = state.homeTier2Services.filterIsInstance<BannerItem>()
    // The first row takes the remainder so that every later row holds four services: 10 services
    // give rows of 2, 4 and 4.
    val rows = remember(tier2) {
        // More cases: 8 services give remainder 0 and rows of 4 and 4; 3 give a single row of 3;
        // an empty list gives no rows at all.
        val remainder = tier2.size % 4
        if (remainder == 0) tier2.chunked(4) else listOf(tier2.take(remainder)) + tier2.drop(remainder).chunked(4)
    }
    // Each cell is the screen width less 16 dp on each side, split four ways.
    val cellWidth = (LocalConfiguration.current.screenWidthDp - 32) / 4
    for (row in rows) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
        ) {
            for (service in row) {
                HomeBannerCompactCard(
                    item = service,
                    onItemClick = onSelect,
                    modifier = Modifier.width(cellWidth.dp),
                    contentPadding = PaddingValues(vertical = 12.dp),
                )
            }
        }
    }

    // One card or none when fewer than two tier-1 services exist; each takes half the row.
    val tier1 = state.homeTier1Services.filterIsInstance<BannerItem>()
    Row(modifier = Modifier.padding(top = 12.dp).fillMaxWidth()) {
        // With only one tier-1 service, this card is the row's sole weighted child and spans the
        // full width inside its padding; with two, the 6 dp inner paddings add up to a 12 dp gap.
        tier1.getOrNull(0)?.let {
            ServiceCard(it, onSelect, Modifier.weight(1f).padding(start = 16.dp, end = 6.dp))
        }
        tier1.getOrNull(1)?.let {
            ServiceCard(it, onSelect, Modifier.weight(1f).padding(start = 6.dp, end = 16.dp))
        }
    }
    // A 24 dp spacer at the bottom, padded above the navigation bar.
    Spacer(Modifier.navigationBarsPadding().height(24.dp))
}
