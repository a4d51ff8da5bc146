/*
 * The Save and Share clicks log their event and pass through the activity's download gate. They
 * then ask the view model to render and save the photo with the choices currentPhotoInfo reads
 * from the screen. The two listeners differ only in the DownloadStatus they pass.
 */
package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import android.os.Bundle
import android.view.View
import ixvelio.app.remove.data.ProfilePhotoConfig

/** The saving choices the screen shows now: the selected colour, frame ratio and alignment. */
internal fun ProfilePhotoActivity.currentPhotoInfo(): ProfilePhotoInfo = ProfilePhotoInfo(
    colorController.selectedItem ?: ProfilePhotoStateObserver.COLORS.first(),
    ratioController.selectedItem ?: ProfilePhotoConfig.DEFAULT_RATIOS.first(),
    getPreviewAlignment(),
)

/** Save: past the download gate, the photo is saved and the saved-image popup follows. */
class SaveClickListener(private val activity: ProfilePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.getInstance().logEvent("PROFILE_PHOTO_CLICK_SAVE", Bundle())
        // currentPhotoInfo is read inside the gated block, so the choices are taken only when the
        // gate runs the block.
        activity.withDownloadGate {
            activity.viewModel.savePhoto(activity.currentPhotoInfo(), DownloadStatus.SAVE)
        }
    }
}

/** Share: past the download gate, the photo is saved and handed to the share sheet. */
class ShareClickListener(private val activity: ProfilePhotoActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.getInstance().logEvent("PROFILE_PHOTO_CLICK_SHARE", Bundle())
        activity.withDownloadGate {
            activity.viewModel.savePhoto(activity.currentPhotoInfo(), DownloadStatus.SHARE)
        }
    }
}
