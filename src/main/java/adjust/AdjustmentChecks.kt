package adjust

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItem

/** True when at least one adjust control is away from its neutral position. */
fun hasAdjustment(items: List<AdjustItem>): Boolean = items.any { it.adjuster != null }
