/*
 * An activity with no screen of its own: it opens the GetContent chooser for any image type and
 * finishes as soon as the chooser returns. It relays the picked uri with a read grant. The
 * launcher is registered as a field initializer because registerForActivityResult must be called
 * before the activity starts.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Picks the user's own photo for a change-background backdrop (the upload tile): the system's
 * image chooser opens at once and the chosen image goes back to the caller as the result's data
 * (SHOULD_SEND_RESULT); backing out ends with RESULT_CANCELED.
 */
class RemoveBackgroundImagePickerActivity : AppCompatActivity() {
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null && intent.getBooleanExtra("SHOULD_SEND_RESULT", true)) {
            setResult(Activity.RESULT_OK, Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation launches the chooser; after recreation the pending result still
        // reaches the registered callback.
        if (savedInstanceState == null) {
            pickImage.launch("image/*")
        }
    }
}
