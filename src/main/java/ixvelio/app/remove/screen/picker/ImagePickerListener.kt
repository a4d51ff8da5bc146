package ixvelio.app.remove.screen.picker

import android.net.Uri

/** What the picker grid reports to its screen. */
interface ImagePickerListener {
    /** An image was tapped; [isSample] is true for the app's own suggested images. */
    fun onImageSelected(uri: Uri, isSample: Boolean)

    /** The camera tile (or the empty-gallery tile) was tapped. */
    fun onCameraClick()
}
