package ixvelio.app.remove.customview.layer.editor

import android.graphics.Color
import android.view.Gravity
import java.io.Serializable

/**
 * A text style of the photo editor's text tool: a preset (named by [id]) or the style of a text
 * being edited, with its size in sp, colour, emphasis flags, shadow and alignment ([Gravity]).
 * Serializable so it can travel in fragment arguments.
 */
data class TextStyleBuilder(
    val id: String,
    val size: Float = 20f,
    val color: Int = Color.WHITE,
    val bold: Boolean = false,
    val italic: Boolean = false,
    val underline: Boolean = false,
    val shadow: Boolean = false,
    val align: Int = Gravity.CENTER,
) : Serializable
