/*
 * Builds navigation directions to the result screen. Its bundle key is the one
 * SuperEraseResultArgs.fromBundle requires, and reading the arguments throws without it.
 */
package app.remove.supererase

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import ixvelio.app.remove.R

/** From the Super Erase editor to the result of the demo photo at [objectIndex]. */
class SavedImageAction(val objectIndex: Int) : NavDirections {
    override val actionId: Int
        get() = R.id.action_superEraseEditor_to_superEraseResult

    override val arguments: Bundle
        get() = bundleOf("objectIndex" to objectIndex)
}
