package ixvelio.app.remove.screen.picker

import kotlin.jvm.internal.Lambda
import media.Album
import app.base.PremiumViewModel
import restoration.RestorationUiModel
import restoration.RestorationViewModel
import app.velrirel.ShareCallback
import sharing.ShareUtils

/**
 * Zero-argument action: mode 0 builds the album paging source,
 * any other mode shares the video gallery file.
 */
class ImagePickerActionCallback(
    val owner: PremiumViewModel,
    val argument: Any,
    val mode: Int,
) : Lambda<Any>(0), () -> Any {

    /**
     * Casts assume mode 0 pairs with ImagePickerViewModel and a String argument, otherwise
     * RestorationViewModel and a ShareCallback; a mismatch throws ClassCastException.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                val settings = (owner as ImagePickerViewModel).settings
                val album = argument as String
                // The paged images of the album with bucket id [album].
                settings.images(Album(album, album, 0, null))
            }

            else -> {
                val vm = owner as RestorationViewModel
                val context = vm.context
                // A null gallery path is shared as an empty string instead of failing here.
                val videoPath = (vm.uiState.value as RestorationUiModel).videoGalleryPath ?: ""
                ShareUtils.shareFile(context, videoPath, "video/*", argument as ShareCallback)
                Unit
            }
        }
    }
}
