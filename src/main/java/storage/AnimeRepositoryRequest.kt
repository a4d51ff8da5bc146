package storage

import android.content.ContentValues
import android.os.Build
import android.provider.MediaStore
import app.purchase.AnimeRepository
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Copies the anime video at [source] into the gallery (Movies/<app name>) and answers the gallery
 * address; null when it cannot be written.
 */
class AnimeRepositoryRequest(
    private val repository: AnimeRepository,
    private val source: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val context = repository.application
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, "anime_" + System.currentTimeMillis() + ".mp4")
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
