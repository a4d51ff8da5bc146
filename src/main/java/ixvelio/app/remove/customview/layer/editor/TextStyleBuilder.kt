package ixvelio.app.remove.customview.layer.editor

import android.graphics.Color
import android.view.Gravity
import java.io.Serializable

/**
 * A text style preset of the photo editor's text tool: size in sp, colour, bold / italic /
 * underline / shadow flags and gravity. [id] names the preset (logged, and the key of its cell);
 * presets compare by value, so the recent list holds each style once. Serializable, as it travels
 * in the text dialog's arguments.
 */
data class TextStyleBuilder(
    val id: String,
    val size: Float = DEFAULT_SIZE,
    val color: Int = Color.WHITE,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val shadow: Boolean = false,
    val align: Int = Gravity.CENTER,
) : Serializable {
    companion object {
        const val DEFAULT_SIZE = 24f
    }
}
