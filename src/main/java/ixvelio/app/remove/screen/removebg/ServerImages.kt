/*
 * Turns what the image endpoints send back into bitmaps, and wraps files for multipart uploads.
 * decodeServerImage either downloads from a web address or decodes base64; on any failure it logs
 * and returns null. toImagePart tags a file as a JPEG form part.
 */
package ixvelio.app.remove.screen.removebg

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.File
import java.net.URL
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

/**
 * An image the server sent: inline as base64 (with or without a "data:...;base64," prefix) or as
 * a URL to download. Null when it cannot be decoded.
 */
internal fun decodeServerImage(image: String): Bitmap? = try {
    if (image.startsWith("http://") || image.startsWith("https://")) {
        URL(image).openStream().use { BitmapFactory.decodeStream(it) }
    } else {
        // substringAfter keeps the whole string when there is no "base64," marker, so bare base64
        // decodes as well.
        val bytes = Base64.decode(image.substringAfter("base64,"), Base64.DEFAULT)
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
} catch (e: Exception) {
    Timber.e(e)
    null
}

/** [file] as a multipart image part named [name]. */
internal fun File.toImagePart(name: String): MultipartBody.Part =
    MultipartBody.Part.createFormData(name, this.name, asRequestBody("image/jpeg".toMediaType()))
