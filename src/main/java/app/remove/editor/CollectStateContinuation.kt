/*
 * Passes each mask value from the view model to the activity's collector.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectState() {
    viewModel.maskStream.collect(ActivityCollector(this, 1))
}
