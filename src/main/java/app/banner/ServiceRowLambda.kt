/*
 * Captures the click handlers, style and flags of a service row so the row can be replayed later
 * as a Composer-taking function.
 */
package app.banner

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ServiceRowLambda(
    private val onClick: BrushChangeListener,
    private val onLongClick: BrushChangeListener,
    private val rowStyle: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val rowKind: Int, // 0=ServiceRow, else ServiceRowCard
) : Function2<Composer, Int, Unit> {

    /**
     * The changedFlags parameter shadows the field and is ignored. Both branches receive
     * this.changedFlags, with its lowest bit set and passed through updateChangedFlags.
     */
    override fun invoke(composerArg: Composer, changedFlags: Int) = when (rowKind) {
        0 -> ServiceRow(
            onClick,
            onLongClick,
            rowStyle,
            composerArg,
            updateChangedFlags(this.changedFlags or 1),
            defaultFlags,
        )

        else -> ServiceRowCard(
            onClick,
            onLongClick,
            rowStyle,
            composerArg,
            updateChangedFlags(this.changedFlags or 1),
            defaultFlags,
        )
    }
}
