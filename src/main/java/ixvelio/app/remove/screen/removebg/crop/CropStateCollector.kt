/*
 * Copies each aspect ratio emission into the ratio list, the crop view and the apply button's
 * enabled state.
 */
package ixvelio.app.remove.screen.removebg.crop

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CropImageFragment.collectCropState() {
    viewModel.aspectRatio.collectLatest {
        ratioController.selectedItem = it
        ratioController.requestModelBuild()
        imageCropView.ratio = it
        // Read after the ratio is assigned, so the enabled state reflects the new ratio.
        topRightButton.isEnabled = imageCropView.canApplyChanges
    }
}
