/*
 * Ranks detected objects by whether their id is in suggestedIds.
 */
package app.purchase

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * Puts the objects whose id is in [suggestedIds] first; the callers pass [kind] 0, the only
 * ordering there is.
 */
class SuggestedObjectFilter(private val suggestedIds: Set<String>, private val kind: Int) : Comparator<DetectObjectModel> {
    override fun compare(a: DetectObjectModel, b: DetectObjectModel): Int {
        val aSuggested = a.id in suggestedIds
        val bSuggested = b.id in suggestedIds
        // Boolean orders false before true, so comparing b with a puts suggested objects first;
        // two suggested or two plain objects compare equal, and a stable sort keeps their order.
        return bSuggested.compareTo(aSuggested)
    }
}
