/*
 * Passes each selected-objects value from the view model to the activity's collector.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectWire() {
    viewModel.selectedObjectsStream.collect(ActivityCollector(this, 2))
}
