/*
 * Lays out the home hub as one lazy list whose items appear only when their data exists: the app
 * bar always, the top cells when topServices is not empty, the tier-1 row when tier-1 services
 * exist, one item per tier-2 row and one per non-empty use-case section. Each source list is
 * filtered by type and reshaped with remember, keyed on the matching HomeUiState field. Every item
 * has a string key, so items keep their identity when sections come and go. The large and compact
 * cards are the same composables the more-services sheet uses.
 */
package ixvelio.app.remove.screen.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.banner.BannerContent
import app.banner.HomeServiceItem
import app.banner.HomeTopCellsContent
import app.banner.HomeUiState
import app.data.model.BannerItem
import components.HomeBannerCompactCard
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem

/** Tier-2 tools are laid out this many to a row. */
private const val TIER2_COLUMNS = 4

/**
 * The home hub as a pure function of its state: the app bar (pro and settings), the top row of
 * tools, the two large tier-1 tool cards, the tier-2 tool grid, then one row per use-case section
 * from HOME_USECASES_CONFIG. Every click goes out through the callbacks.
 */
@Composable
fun HomeContent(
    state: HomeUiState,
    onServiceClick: (BannerItem) -> Unit,
    onUseCaseClick: (HomeServiceUseCaseItem) -> Unit,
    onMoreClick: () -> Unit,
    onProClick: () -> Unit,
    onSettingsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keys on the state's list, so these type filters rerun only when HomeUiState
    // supplies a different list.
    val topServices = remember(state.topServices) { state.topServices.filterIsInstance<BannerItem>() }
    val tier1 = remember(state.homeTier1Services) { state.homeTier1Services.filterIsInstance<BannerItem>() }
    // Rows fill from the front and the last row holds the remainder: 10 services give rows of 4, 4
    // and 2, the reverse of the sheet's grid.
    val tier2Rows = remember(state.homeTier2Services) {
        state.homeTier2Services.filterIsInstance<BannerItem>().chunked(TIER2_COLUMNS)
    }
    val sections = remember(state.useCaseServiceItems) {
        // Sections with no use cases are dropped, so no title is shown over an empty row.
        state.useCaseServiceItems.filterIsInstance<HomeServiceItem>().filter { it.items.isNotEmpty() }
    }

    // The 104 dp bottom padding leaves room below the last section once the list is scrolled to
    // its end.
    LazyColumn(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(bottom = 104.dp),
    ) {
        // Keys must stay unique across the whole list, since LazyColumn rejects duplicate keys;
        // the fixed names and the tier2_ and section_ prefixes keep the groups apart.
        item(key = "app_bar") {
            HomeAppBar(isProUser = state.isProUser, onProClick = onProClick, onSettingsClick = onSettingsClick)
        }
        if (topServices.isNotEmpty()) {
            // Indexing [0] is guarded by the isNotEmpty check, and the second and third cells are
            // null when fewer services exist; HomeTopCellsContent returns a composable that is
            // invoked here.
            item(key = "top_cells") {
                HomeTopCellsContent(
                    topServices[0],
                    onServiceClick,
                    topServices.getOrNull(1),
                    topServices.getOrNull(2),
                    state,
                    onMoreClick,
                ).invoke()
            }
        }
        if (tier1.isNotEmpty()) {
            item(key = "tier1") {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // At most two large cards; a single card still takes half the row.
                    for (index in 0 until 2) {
                        // Only indices 0 and 1 are read, so tier-1 services past the second are
                        // not shown here; the null branch pads the row.
                        val service = tier1.getOrNull(index)
                        if (service == null) {
                            Spacer(Modifier.weight(1f))
                        } else {
                            ServiceCard(service, onServiceClick, Modifier.weight(1f))
                        }
                    }
                }
            }
        }
        // Items are keyed by row index, so a key points to different services whenever the tier-2
        // list changes length or order.
        items(tier2Rows.size, key = { "tier2_$it" }) { rowIndex ->
            val row = tier2Rows[rowIndex]
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
            ) {
                // Every row loops over all four columns and fills missing cells with weighted
                // spacers, so a short last row keeps the same cell width: a row of 2 gets 2 cards
                // and 2 spacers, each a quarter of the width.
                for (index in 0 until TIER2_COLUMNS) {
                    val service = row.getOrNull(index)
                    if (service == null) {
                        Spacer(Modifier.weight(1f))
                    } else {
                        HomeBannerCompactCard(
                            item = service,
                            onItemClick = onServiceClick,
                            modifier = Modifier.weight(1f),
                            contentPadding = PaddingValues(vertical = 6.dp),
                        )
                    }
                }
            }
        }
        // Section ids must be unique among the non-empty sections, since each becomes part of an
        // item key.
        items(sections, key = { "section_" + it.id }) { section ->
            UseCaseSection(section, onUseCaseClick)
        }
    }
}

/**
 * The app name takes all spare width on the left, which pushes the optional pro button and the
 * settings icon to the end.
 */
@Composable
private fun HomeAppBar(isProUser: Boolean, onProClick: () -> Unit, onSettingsClick: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 4.dp, top = 8.dp).fillMaxWidth().height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // Pro users have nothing left to buy, so the pro button is only offered to the others.
        if (!isProUser) {
            // A Surface with onClick makes the whole pill clickable, icon and label together.
            Surface(
                onClick = onProClick,
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.primary,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_diamond_magic_fill),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Text(
                        text = stringResource(R.string.premium_plan_label_pro),
                        modifier = Modifier.padding(start = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }
        }
        IconButton(onClick = onSettingsClick) {
            Icon(
                painter = painterResource(R.drawable.ic_menu),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}

/** A large tool card: the service's icon and label side by side on the primary colour. */
@Composable
internal fun ServiceCard(service: BannerItem, onServiceClick: (BannerItem) -> Unit, modifier: Modifier) {
    // BannerContent is built once per service and kept across recompositions; only a BannerItem
    // that is not equal to the old one builds a new one.
    val content = remember(service) { BannerContent(service, 1) }
    Surface(
        onClick = { onServiceClick(service) },
        modifier = modifier.height(72.dp),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.primary,
    ) {
        // Whatever BannerContent draws is placed inside the 72 dp Surface, whose click covers all
        // of it.
        content()
    }
}

/** One HOME_USECASES_CONFIG section: its title and badge, then its use cases in a sideways row. */
@Composable
private fun UseCaseSection(section: HomeServiceItem, onUseCaseClick: (HomeServiceUseCaseItem) -> Unit) {
    Row(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 8.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = section.title,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.onBackground,
        )
        // An empty badge string means no badge, so no error-coloured box is drawn.
        if (section.badge.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(MaterialTheme.colorScheme.error, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                Text(text = section.badge, color = Color.White, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Use-case ids must be unique within a section, as LazyRow rejects duplicate keys; the
        // same id may appear in different sections.
        items(section.items, key = { it.id }) { useCase ->
            HomeServiceItem(useCase, onUseCaseClick)
        }
    }
}
