/*
 * Loads the image at sourcePath through the repository's loadSourceImage.
 */
package ixvelio.app.remove.screen.removebg.crop

internal suspend fun CropViewModel.loadSourceImage() = repository.loadSourceImage(
    sourcePath ?: ""
)
