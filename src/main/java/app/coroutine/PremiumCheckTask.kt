package app.coroutine

import appcontext.AppContextHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import storage.Repository

fun PremiumCheckTask(): Boolean = runBlocking {
    val repository = Repository.getInstance(AppContextHolder.get())
    // Blocks until data emits; throws if the premium key was never stored.
    repository.data.first().get(PreferenceHelper.PREMIUM_KEY)!!
}
