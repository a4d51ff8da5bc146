/*
 * Serves the offline Super Erase demo from assets. Photos, recorded scans and erased results are
 * read by index, and an erase mask is drawn from a scan's boxes. lastIndex ties loadResult to the
 * latest loadBitmap call, and buildMaskBitmap makes one too. So a photo or its mask must be loaded
 * before its result is asked for.
 */
package app.remove.supererase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.gson.Gson
import ixvelio.app.remove.network.model.ScanObjectResponse

/**
 * The Super Erase demo runs offline on the six photos shipped in the app's assets: each photo has
 * the scan the server gave for it and the photo with its suggested objects erased. Index i (0..5)
 * names the files ending in i + 1.
 */
class SuperEraseRepository(private val context: Context) {

    /** The demo photo read last; the result belongs to it. */
    private var lastIndex = 0

    /**
     * For index 2 with folder images and extension webp, this gives
     * supererase/images/super_earse_demo_3.webp.
     */
    private fun assetName(folder: String, index: Int, extension: String) =
        "supererase/$folder/super_earse_demo_${index + 1}.$extension"

    /**
     * Open or read errors become null, and an undecodable file also yields null from decodeStream.
     */
    private fun decodeAsset(path: String): Bitmap? =
        runCatching { context.assets.open(path).use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** The demo photo at [index], or null when it cannot be read. */
    fun loadBitmap(index: Int): Bitmap? {
        lastIndex = index
        return decodeAsset(assetName("images", index, "webp"))
    }

    /** The recorded scan of the demo photo at [index], or null when there is none. */
    fun scanObject(index: Int): ScanObjectResponse? =
        runCatching {
            context.assets.open(assetName("scans", index, "json")).bufferedReader().use {
                Gson().fromJson(it, ScanObjectResponse::class.java)
            }
        }.getOrNull()

    /**
     * The erase mask of the demo photo at [index]: the boxes of the suggested objects (every
     * object when nothing is suggested) painted white on a transparent bitmap of the photo's size.
     */
    fun buildMaskBitmap(index: Int): Bitmap? {
        val photo = loadBitmap(index) ?: return null
        val scan = scanObject(index) ?: return null
        // A null suggestion list counts as empty, which erases every object.
        val suggested = scan.suggestObjectIds.orEmpty().toSet()
        val erased = scan.objects.filter { suggested.isEmpty() || it.id in suggested }
        // The mask has the photo's size so that it lines up with the photo.
        val mask = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mask)
        val paint = Paint().apply { color = Color.WHITE; style = Paint.Style.FILL }
        for (item in erased) {
            // Boxes with fewer than four numbers are skipped. The first four are drawn as left,
            // top, right, bottom in photo pixels.
            if (item.box.size < 4) continue
            canvas.drawRect(item.box[0], item.box[1], item.box[2], item.box[3], paint)
        }
        return mask
    }

    /** The demo photo read last with its suggested objects erased, or null when it is missing. */
    fun loadResult(): Bitmap? = decodeAsset(assetName("results", lastIndex, "webp"))
}
