/*
 * Renders a banner card from a BannerItem, picking one of two layouts by an integer variant.
 * BannerContent is itself a composable function object, so an instance can be passed wherever a
 * @Composable () -> Unit is expected. Calling it runs invoke, which delegates to the private
 * Content. Both layouts draw the item's icon and text tinted with the theme's onPrimary color.
 * Only for the item whose key is "remove_object" do they add a badge in the top-end corner.
 */
package app.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.model.BannerItem
import app.ui.theme.ThemeColors
import ixvelio.app.remove.R

@Immutable
class BannerContent(
    private val item: BannerItem,
    private val variant: Int,
) : @Composable () -> Unit {

    // Variant 0 stacks the icon above the headline row; any other variant lays icon and text out in one row.
    @Composable
    private fun Content() {
        // Only the exact value 0 selects the stacked layout; negative or any other value falls to
        // the else branch.
        when (variant) {
            0 -> Box(Modifier.fillMaxSize()) {
                // The badge appears only on an exact string match of the item key. Here it is
                // drawn before the Column, so inside the Box the Column is painted over it
                // wherever the two overlap.
                if (item.key == "remove_object") {
                    // The badge background rounds only the top-end and bottom-start corners by 8
                    // dp. Its colour is ThemeColors.softWhite converted with toULong and given to
                    // the Color constructor that takes a packed value.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(Color(ThemeColors.softWhite.toULong()), shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)),
                    ) {
                        Text(
                            text = stringResource(R.string.banner_badge_hot),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }

                // The Column fills the box and centres the icon and the headline row vertically as
                // one group.
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center) {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 16.dp).size(32.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )

                    Row(
                        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp).fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Newlines are replaced with spaces because this text is limited to one
                        // line. For example, "Remove\nobject" becomes "Remove object" and is then
                        // ellipsized if too long. The weight with fill = false lets the text
                        // shrink so the arrow keeps its space, without stretching short text away
                        // from the arrow.
                        Text(
                            text = stringResource(item.text).replace("\n", " "),
                            color = MaterialTheme.colorScheme.onPrimary,
                            modifier = Modifier.weight(weight = 1f, fill = false),
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodySmall,
                        )

                        // The arrow comes after the text in the row, so it sits right after the
                        // headline or at the row's end when the text is ellipsized.
                        Icon(
                            painter = painterResource(R.drawable.ic_headline_button_arrow_right),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onPrimary,
                        )
                    }
                }
            }

            else -> Box(Modifier.fillMaxSize()) {
                Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = null,
                        modifier = Modifier.padding(start = 16.dp).size(32.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                    // Unlike variant 0, newlines in the string are kept and up to two lines are
                    // shown before ellipsis.
                    Text(
                        text = stringResource(item.text),
                        modifier = Modifier.padding(start = 12.dp, end = 16.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Here the badge is added after the Row, so it is painted above the icon and text.
                if (item.key == "remove_object") {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(Color(ThemeColors.softWhite.toULong()), shape = RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)),
                    ) {
                        Text(
                            text = stringResource(R.string.banner_badge_hot),
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
    }

    /**
     * Compose calls invoke when the instance is used as a composable lambda.
     */
    @Composable
    override fun invoke() {
        Content()
    }
}
