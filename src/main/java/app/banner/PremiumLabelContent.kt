/*
 * Draws a padded row with a diamond icon followed by the pro plan label, as a composable lambda
 * that takes its Composer and change flags directly. The highlighted flag only switches the text
 * colour, between the highlight colour and the current content colour.
 */
package app.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import ixvelio.app.remove.R

class PremiumLabelContent(
    private val highlighted: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(unused: Composer, composer: Int) {
        // Skips only when the flags masked with 11 equal 2 and the Composer reports it is
        // skipping. In every other case the row is emitted again.
        if (composer and 11 != 2 || !unused.skipping) {
            Row(
                Modifier.padding(12, 6),
                Arrangement.Start,
                Alignment.CenterVertically,
            ) {
                Image(
                    painterResource(R.drawable.ic_diamond_magic_fill, unused),
                    null,
                    Modifier.size(20),
                )
                Text(
                    stringResource(R.string.premium_plan_label_pro, unused),
                    Modifier.padding(start = 7),
                    color =
                        if (highlighted) {
                            Colors.highlight
                        } else {
                            LocalContentColor.current
                        },
                    style = LocalTextStyle.current,
                )
            }
        } else {
            unused.skipToGroupEnd()
        }
    }
}
