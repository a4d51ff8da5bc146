/*
 * Navigation arguments holding the optional path of the cut-out file. fromBundle rebuilds them
 * from the destination's bundle and gives null when the key is absent.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the change-background destination (action to_edit_background): the path of the
 * cut-out image file to edit, as ToEditBackgroundDestination puts it.
 */
data class EditBackgroundFragmentArgs(
    val editFilePath: String? = null,
) : NavArgs {

    companion object {
        /** Called by navArgs() through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBackgroundFragmentArgs {
            bundle.classLoader = EditBackgroundFragmentArgs::class.java.classLoader
            // A key that is present but holds null also yields null, the same as a missing key.
            return EditBackgroundFragmentArgs(
                if (bundle.containsKey("editFilePath")) bundle.getString("editFilePath") else null
            )
        }
    }
}
