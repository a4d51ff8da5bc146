package textmenu

import androidx.annotation.StringRes
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

/** One tab of the text menu: its title and its style presets. */
data class TextTab(
    @JvmField @StringRes val title: Int,
    @JvmField val items: List<TextStyleBuilder>,
    @JvmField val id: String,
)
