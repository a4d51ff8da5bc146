package app.remove.editor

import app.coroutine.PreferenceHelper
import appcontext.AppContextHolder as AppContext

internal suspend fun sessionLoad(
    viewModel: RemoveObjectViewModel
) {
    // Reads the Super Erase setting the editor opens with.
    val value = PreferenceHelper.getBoolean(AppContext.get(), "super_erase_enabled", false)
    viewModel.onPreferenceChanged(value)
}
