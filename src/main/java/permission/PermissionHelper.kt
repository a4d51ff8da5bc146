/*
 * Pairs a permission launcher with the last answer it received. Callers start a request with
 * launcher.launch and read granted once the result callback has run.
 */
package permission

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for one runtime permission on behalf of an activity. Registers its launcher when built, so
 * it must be created while the activity is being set up (before it is started).
 */
class PermissionHelper(activity: ComponentActivity) {
    val context: Context = activity

    /** Whether the last request was granted, or null before the first answer. */
    var granted: Boolean? = null
        private set

    /**
     * The callback only records the answer; nothing else here reacts to it.
     */
    val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            granted = isGranted
        }
}
