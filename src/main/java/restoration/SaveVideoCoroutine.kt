package restoration

import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Saves the restoration video to the gallery (Movies/<app name>), keeps the gallery address in
 * the state, shows the saved message when [showMessage] is set and then runs [onSaved] (sharing
 * waits for the gallery copy this way).
 */
class SaveVideoCoroutine(
    private val viewModel: RestorationViewModel,
    private val onSaved: (() -> Unit)?,
    private val showMessage: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.uiState
        val current = state.value as RestorationUiModel
        val galleryUri = withContext(Dispatchers.IO) {
            // The stored copy is used when there is one; otherwise the video is fetched first.
            val source = current.videoInternalStoragePath?.takeIf { File(it).exists() }
                ?: copyMedia(current.videoUrl, File(viewModel.getBitmapHandler().cacheDirPath() + "restoration_video_" + System.currentTimeMillis() + ".mp4"))
                ?: return@withContext null
            saveToGallery(source)
        }
        if (galleryUri == null) {
            viewModel.emitError(1400, null)
            return
        }
        update(state) {
            // Mask 15103 replaces the gallery address and the video-saved flag.
            RestorationUiModel.`copyWith$default`(it, null, null, null, null, null, false, null, false, showMessage, null, galleryUri, null, null, null, 15103)
        }
        viewModel.selectPlan("restoration")
        onSaved?.invoke()
    }

    private fun saveToGallery(source: String): String? {
        val context = viewModel.context
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "restoration_" + System.currentTimeMillis() + ".mp4")
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/" + context.getString(R.string.app_name))
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { out -> File(source).inputStream().use { it.copyTo(out) } } ?: return null
            uri.toString()
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
