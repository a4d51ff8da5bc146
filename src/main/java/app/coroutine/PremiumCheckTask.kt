/*
 * Blocks the calling thread to read the first DataStore snapshot and returns the premium flag. It
 * throws when that key is unset.
 */
package app.coroutine

import appcontext.AppContextHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.content.ContextWrapper
import app.prefs.Repository

fun PremiumCheckTask(): Boolean = runBlocking {
    val repository = Repository.getDataStore(AppContextHolder.get() as ContextWrapper)
    repository.data.first().get(PreferenceHelper.PREMIUM_KEY)!!
}
