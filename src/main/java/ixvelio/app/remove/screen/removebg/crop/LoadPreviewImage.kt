/*
 * Loads the image at previewPath through the repository's loadSourceImage.
 */
package ixvelio.app.remove.screen.removebg.crop

internal suspend fun CropViewModel.loadPreviewImage() = repository.loadSourceImage(
    previewPath ?: ""
)
