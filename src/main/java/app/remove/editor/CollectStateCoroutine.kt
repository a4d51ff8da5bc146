/*
 * Collects the view model's events into a RemoveObjectCollector bound to the activity; run never
 * returns normally.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class CollectStateCoroutine(private val activity: RemoveObjectActivity) {

    suspend fun run(): Nothing {
        activity.viewModel.events.collect(RemoveObjectCollector(activity, 0))
    }
}
