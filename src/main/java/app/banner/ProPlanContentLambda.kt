/*
 * Captures the arguments of ProPlanContent so the call can be replayed as a Composer-taking
 * function.
 */
package app.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ProPlanContentLambda(
    private val minWidth: Long,
    private val maxWidth: Long,
    private val leadingIcon: BrushChangeListener,
    private val trailingIcon: BrushChangeListener,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. On each call the stored changed flags get their lowest bit set
     * and pass through updateChangedFlags, while the default flags go through unchanged.
     */
    override fun invoke(composer: Composer, unused: Int) {
        ProPlanContent(
            minWidth,
            maxWidth,
            leadingIcon,
            trailingIcon,
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
