/*
 * Stores true under SHOWN_REMOVAL_TUTORIAL in preferences, using the context from
 * AppContextHolder, each time it is invoked.
 */
package app.remove.editor

import appcontext.AppContextHolder
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.IxveLioApplication

object MarkTutorialShownAction : () -> Unit {
    override fun invoke() {
        val context = IxveLioApplication.instance
        PreferenceHelper.putBoolean(AppContextHolder.get(), "SHOWN_REMOVAL_TUTORIAL", true)
    }
}
