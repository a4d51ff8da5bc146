/*
 * Runs the album loading block each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED.
 */
package ixvelio.app.remove.screen.picker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import media.Album

// Launch coroutine that repeats on lifecycle STARTED
suspend fun ImagePickerActivity.launchWhenStarted(album: Album) {
    // Suspends until the lifecycle is destroyed.
    repeatOnLifecycle(Lifecycle.State.STARTED, AlbumLoadCoroutine(this, album, null) as suspend CoroutineScope.() -> Unit)
}
