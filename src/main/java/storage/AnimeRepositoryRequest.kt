/*
 * A coroutine body in class form. Invoking it calls saveVideoToGallery on the repository's
 * application with the source path and the fixed argument "anime", and returns that call's answer
 * unchanged. The scope and the Continuation go unused.
 */
package storage

import ixvelio.app.remove.screen.removebg.saveVideoToGallery
import app.purchase.AnimeRepository
import kotlinx.coroutines.CoroutineScope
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
    override suspend fun invoke(scope: CoroutineScope): String? =
        repository.application.saveVideoToGallery(source, "anime")
}
