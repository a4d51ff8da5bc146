/*
 * Shows popup-type errors through the hosting BaseActivity and runs onErrorCallback when the
 * popup's callback fires.
 */
package ixvelio.app.remove.screen.removebg.crop

import app.base.BaseActivity
import ixvelio.app.remove.screen.base.ErrorState
import ixvelio.app.remove.screen.base.PopupErrorState

internal fun CropImageFragment.handleError(errorState: ErrorState) {
    // Other error states are ignored, and without a BaseActivity host nothing is shown.
    if (errorState is PopupErrorState) {
        (activity as? BaseActivity)?.showErrorPopup(errorState.type, errorState.detail) {
            onErrorCallback(errorState)
        }
    }
}
