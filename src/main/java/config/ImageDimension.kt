package config

import android.net.Uri
import app.purchase.ImageProcessor

/** Pixel size of a saved image, as shown in the saved-image popup. */
object ImageDimension {
    /** Upright width and height of the image at [uri]; null for no uri or an unreadable image. */
    @JvmStatic
    fun from(uri: Uri?): Pair<Int, Int>? = uri?.let { ImageProcessor().imageSize(it) }
}
