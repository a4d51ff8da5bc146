package app.remove.editor

import androidx.datastore.preferences.core.edit
import appcontext.AppContextHolder
import datastore.dataStore
import prefs.AppInitState

suspend fun initApp() {
    // Persists the init flag so this step runs only until it has been recorded.
    AppContextHolder.get().dataStore
        .edit(AppInitState(true))
}
