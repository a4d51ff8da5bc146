package app.remove.supererase

import android.graphics.Bitmap

/** The Super Erase demo result: the demo photo, its erase mask, and whether the result is ready. */
data class SuperEraseResultUiState(
    val firstBitmap: Bitmap? = null,
    val maskBitmap: Bitmap? = null,
    val loaded: Boolean = false,
)
