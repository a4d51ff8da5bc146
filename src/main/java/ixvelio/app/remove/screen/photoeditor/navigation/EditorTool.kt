/*
 * Lists the editor's tools with their analytics names, titles and icons. toolId values must stay
 * unique, because they also serve as Epoxy model ids.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ixvelio.app.remove.R

/**
 * The photo editor's tools, in no particular order (EditorActivity decides the order of the bar).
 * [toolId] is the name sent with analytics events and doubles as the Epoxy model id; [title] and
 * [iconRes] are read by the navigation cell.
 */
enum class EditorTool(
    val toolId: String,
    @JvmField @StringRes val title: Int,
    @JvmField @DrawableRes val iconRes: Int,
) {
    FILTER("filter", R.string.editor_tool_title_filter, R.drawable.ic_editor_tool_filter),
    ADJUST("adjust", R.string.editor_tool_title_adjust, R.drawable.ic_editor_tool_adjust),
    CROP("crop", R.string.editor_tool_title_crop, R.drawable.ic_editor_tool_crop),
    STICKERS("stickers", R.string.editor_tool_title_stickers, R.drawable.ic_editor_tool_stickers),
    TEXT("text", R.string.editor_tool_title_text, R.drawable.ic_editor_tool_text);

    /**
     * The same string as toolId.
     */
    val id: String
        get() = toolId
}
