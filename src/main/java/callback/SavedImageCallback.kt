/*
 * Runs as a no-argument function when the share button is tapped: it logs one analytics event,
 * then asks the activity to share.
 */
package callback

import android.os.Bundle
import app.base.BaseActivity
import app.data.model.SaveImageResult
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The saved-image popup's share button (BaseActivity.showSavedImagePopup, kind 3): logs the click
 * with the session and image ids and shares the saved image.
 */
class SavedImageCallback(
    private val sessionId: String?,
    private val imageId: String?,
    private val activity: BaseActivity,
    private val result: SaveImageResult?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // Missing ids are logged as empty strings, so the event always has both keys.
        bundle.putString("session_id", sessionId ?: "")
        bundle.putString("image_id", imageId ?: "")
        FirebaseAnalytics.getInstance(activity).logEvent("POPUP_SAVED_IMAGE_CLICK_SHARE", bundle)
        // A null result hands shareImage a null uri.
        activity.shareImage(result?.savedUri)
    }
}
