/*
 * Immutable crop settings that change only through after, which returns a new copy for each tapped
 * option. Rotation stays in 0..359 through floorMod, even for a negative step: 270 plus 90 gives
 * 0, and 0 minus 90 gives 270. Every shape option replaces shape and keeps the turns and flips.
 */
package editor

import ixvelio.app.remove.screen.photoeditor.crop.CropFlip
import ixvelio.app.remove.screen.photoeditor.crop.CropFull
import ixvelio.app.remove.screen.photoeditor.crop.CropOption
import ixvelio.app.remove.screen.photoeditor.crop.CropRotate
import ixvelio.app.remove.screen.photoeditor.crop.FreeCropOption
import ixvelio.app.remove.screen.photoeditor.crop.ResetCropOption

/**
 * The crop tool's settings as the crop menu has left them: the window's shape ([shape], a free,
 * original or ratio option), the quarter turns in degrees (0, 90, 180 or 270) and the two flips.
 */
data class CropState(
    val shape: CropOption = FreeCropOption,
    val rotation: Int = 0,
    val flippedHorizontally: Boolean = false,
    val flippedVertically: Boolean = false,
) {
    /** The settings after [option] is tapped: reset starts over, the others change one setting. */
    fun after(option: CropOption): CropState = when (option) {
        is ResetCropOption -> CropState()
        is CropRotate -> copy(rotation = Math.floorMod(rotation + option.degrees, 360))
        is CropFlip -> if (option.horizontal) {
            // Each flip toggles, so tapping the same flip twice cancels it.
            copy(flippedHorizontally = !flippedHorizontally)
        } else {
            // Any CropFlip that is not horizontal counts as vertical.
            copy(flippedVertically = !flippedVertically)
        }
        is CropFull -> copy(shape = option)
        else -> copy(shape = option)
    }
}
