/*
 * Builds navigation directions whose bundle key matches EditorArgs.fromBundle, so the editor can
 * read the chosen index back.
 */
package app.remove.supererase

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ixvelio.app.remove.R

/** From the demo photo list to the Super Erase editor on the photo at [objectIndex]. */
class ImageSelectionDirections(val objectIndex: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_imageSelection_to_superEraseEditor

    /**
     * A new bundle is built on each read.
     */
    override val arguments: Bundle
        get() = bundleOf("objectIndex" to objectIndex)
}
