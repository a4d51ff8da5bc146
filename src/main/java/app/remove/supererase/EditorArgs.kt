/*
 * Rebuilds the editor's argument from the navigation bundle. The key must match the one
 * ImageSelectionDirections writes.
 */
package app.remove.supererase

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the Super Erase editor: which demo photo it shows. */
class EditorArgs(val objectIndex: Int) : NavArgs {
    companion object {
        /** Read by navArgs(); the argument is required. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorArgs {
            bundle.classLoader = EditorArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException instead of quietly reading 0.
            require(bundle.containsKey("objectIndex")) { "Required argument \"objectIndex\" is missing" }
            return EditorArgs(bundle.getInt("objectIndex"))
        }
    }
}
