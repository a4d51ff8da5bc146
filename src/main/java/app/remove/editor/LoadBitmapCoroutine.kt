/*
 * Loads the editor's photo from the bitmap handler's input file without suspending.
 */
package app.remove.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes the photo the editor works on: the working copy the picker wrote. */
class LoadBitmapCoroutine(private val viewModel: RemoveObjectViewModel) {
    fun run(): Bitmap {
        val path = viewModel.getBitmapHandler().inputImageFile().absolutePath
        // decodeFile answers null for a missing or unreadable file, and that becomes an
        // IllegalStateException naming the path.
        return BitmapFactory.decodeFile(path) ?: throw IllegalStateException("Cannot decode $path")
    }
}
