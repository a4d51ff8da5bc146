/*
 * Reads the result screen's argument from the navigation bundle that SavedImageAction writes.
 */
package app.remove.supererase

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the Super Erase result: which demo photo was erased. */
class SuperEraseResultArgs(val objectIndex: Int) : NavArgs {
    companion object {
        /** Read by navArgs(); the argument is required. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuperEraseResultArgs {
            bundle.classLoader = SuperEraseResultArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException rather than falling back to index 0.
            require(bundle.containsKey("objectIndex")) { "Required argument \"objectIndex\" is missing" }
            return SuperEraseResultArgs(bundle.getInt("objectIndex"))
        }
    }
}
