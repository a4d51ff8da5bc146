/*
 * Sends flow values to the fragment according to kind. Kind 0 casts each value to
 * EditBackgroundUiModel for updateUi, and any other kind casts it to ErrorState for handleError.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.FlowCollector
import ixvelio.app.remove.screen.base.ErrorState

internal class EditBackgroundUiAdapter(
    private val fragment: EditBackgroundFragment,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> fragment.updateUi(value as EditBackgroundUiModel)
            else -> fragment.handleError(value as ErrorState)
        }
    }
}
