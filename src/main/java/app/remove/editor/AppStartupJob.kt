/*
 * Writes StartupConfig(true) into the app's data store, with StartupCollector as the transform
 * that updateData applies atomically to the stored value.
 */
package app.remove.editor

import appcontext.AppContextHolder
import app.coroutine.StartupConfig
import app.preferences.StartupCollector
import app.prefs.Repository
import ixvelio.app.remove.IxveLioApplication

class AppStartupJob() {
    suspend operator fun invoke() {
        val context = IxveLioApplication.instance
        val dataStore = Repository.getDataStore(context)
        val collector = StartupCollector(StartupConfig(true))
        dataStore.updateData(collector)
    }
}
