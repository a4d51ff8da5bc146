/*
 * Lets an ActivityResultLauncher start any prepared Intent and get the raw result back.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/** Starts the given intent's activity and hands back its result code and data. */
class ActivityContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * The code and the intent pass through unchecked, so the caller must test the result code
     * itself, RESULT_CANCELED included.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
