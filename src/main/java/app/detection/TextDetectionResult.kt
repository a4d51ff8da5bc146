package app.detection

/**
 * A wire scan of the photo: the scan session ([id]), the regions and text blocks it reports (the
 * wire scan reports none), the mask of the wires it found and whether it found any.
 */
data class TextDetectionResult(
    val id: String?,
    val highlightRegions: List<Any>,
    val textBlocks: List<Any>,
    val maskImageUrl: String?,
    val wireFlag: Boolean,
)
