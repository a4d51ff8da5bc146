/*
 * Wraps the AndroidX RequestPermission contract and adds a pre-check. getSynchronousResult answers
 * true at once when the permission is already granted, so nothing is launched; otherwise
 * createIntent and parseResult pass straight through to the wrapped contract.
 */
package contract

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for one runtime permission (the name is the input); the result is true when it is granted.
 * A permission already held answers true without asking.
 */
class PermissionActivityContract : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent = request.createIntent(context, input)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            // Null tells the launcher to start the permission request intent after all.
            null
        }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)
}
