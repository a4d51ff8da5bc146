package app.remove.editor

import app.flow.remove.DataLoader
import appcontext.AppContextHolder as AppContext
import datastore.dataStore

internal suspend fun sessionLoad(
    viewModel: RemoveObjectViewModel
) {
    // Collects every emission of the data store, so this suspends for as long as that flow keeps
    // emitting.
    val sessionFlow = AppContext.get().dataStore.data
    tl.f0_2.e(tl.f0_2.i(DataLoader(sessionFlow, 22))) { value ->
        viewModel.onPreferenceChanged(value)
    }
}
