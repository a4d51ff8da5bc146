/*
 * Models the crop presets as one sealed type, so a when over Ratio covers the two named presets
 * and any fixed width:height.
 */
package ixvelio.app.remove.screen.removebg.crop

/**
 * A crop preset: free-form, the image's own ratio, or a fixed width:height.
 */
sealed interface Ratio

/**
 * The presets without fixed numbers: FREE lets the crop box take any shape, ORIGINAL keeps the
 * image's own ratio.
 */
enum class ImagePreviewOwner : Ratio {
    FREE,
    ORIGINAL
}

/**
 * A fixed crop ratio, for example 3:4.
 */
data class CustomRatio(val width: Int, val height: Int) : Ratio
