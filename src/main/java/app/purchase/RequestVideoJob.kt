/*
 * Runs as a suspend function of a coroutine scope: it copies the whole stream at videoUrl into a
 * new cache file and returns that file's absolute path.
 */
package app.purchase

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation

/**
 * Downloads the anime video at [videoUrl] into the app's cache and answers the file's path;
 * throws when the download fails.
 */
class RequestVideoJob(
    private val repository: AnimeRepository,
    private val videoUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // An empty address fails with IllegalArgumentException before any file is made.
        require(videoUrl.isNotEmpty()) { "no video address" }
        // The current millisecond goes into the file name.
        val target = File(repository.application.cacheDir, "anime_video_" + System.currentTimeMillis() + ".mp4")
        // use closes both streams, also when the copy throws.
        URL(videoUrl).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
        return target.absolutePath
    }
}
