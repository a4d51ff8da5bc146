/*
 * Blocks the calling thread until the DataStore's first preferences snapshot is read, and returns
 * that snapshot as a key-to-value map.
 */
package app.coroutine

import appcontext.AppContextHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import android.content.ContextWrapper
import app.prefs.Repository

fun PreloadDataTask() = runBlocking {
    val repository = Repository.getDataStore(AppContextHolder.get() as ContextWrapper)
    repository.data
        .map { preferences -> preferences.asMap() }
        .first()
}
