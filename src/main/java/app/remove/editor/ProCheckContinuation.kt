/*
 * Marks a pro check as needed whenever Super Erase is currently disabled.
 */
package app.remove.editor

import app.coroutine.PreferenceHelper

suspend fun RemoveObjectViewModel.proCheck() {
    PreferenceHelper.setProCheckNeeded(!uiStateFlow.value.isSuperEraseEnabled)
}
