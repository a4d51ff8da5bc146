package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.purchase.ImageProcessor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Decodes the image at [address] (an http(s) address of the AI server's result, or a file path);
 * null when it cannot be read or decoded.
 */
suspend fun ImageProcessor.loadBitmap(address: String): Bitmap? = withContext(Dispatchers.IO) {
    try {
        if (address.startsWith("http://") || address.startsWith("https://")) {
            URL(address).openStream().use { BitmapFactory.decodeStream(it) }
        } else {
            BitmapFactory.decodeFile(File(address.removePrefix("file://")).absolutePath)
        }
    } catch (e: Exception) {
        null
    }
}
