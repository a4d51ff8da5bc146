package callback

import android.os.Bundle
import app.base.BaseActivity
import app.data.model.SaveImageResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * The saved-image popup's share button (action 3): logs the click with the session and image ids
 * and shares the saved image through the system chooser.
 */
class SavedImageCallback(
    private val sessionId: String?,
    private val imageId: String?,
    private val activity: BaseActivity,
    private val result: SaveImageResult?,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        if (action != ACTION_SHARE) return
        val bundle = Bundle()
        bundle.putString("session_id", sessionId ?: "")
        bundle.putString("image_id", imageId ?: "")
        Firebase.analytics.logEvent("POPUP_SAVED_IMAGE_CLICK_SHARE", bundle)
        activity.shareImage(result?.savedUri)
    }

    private companion object {
        const val ACTION_SHARE = 3
    }
}
