/*
 * Hosts the five editor tool menus from one layout and shows only the menu that matches the
 * selected tool. Construction inflates the layout into this view, checks that each menu exists and
 * then binds. setTool records the tool and switches visibility, and the menu properties give
 * callers direct access to each menu.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ixvelio.app.remove.databinding.ViewEditorToolMenuBinding
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.crop.CropMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.photoeditor.text.TextMenuView

class EditorToolMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: ViewEditorToolMenuBinding

    var currentTool: EditorTool? = null
        private set

    init {
        // Passing this as root attaches the inflated children to this view, where bind() then
        // reads them.
        LayoutInflater.from(context).inflate(R.layout.view_editor_tool_menu, this)

        // The message uses the resource name of the missing id, so it names the view rather than a
        // raw integer.
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        // Each lookup fails with that error before binding, so a layout without one of the menus
        // stops construction here.
        findViewById<AdjustMenuView>(R.id.menu_adjust) ?: throw missingViewError(R.id.menu_adjust)
        findViewById<CropMenuView>(R.id.menu_crop) ?: throw missingViewError(R.id.menu_crop)
        findViewById<FilterMenuView>(R.id.menu_filter) ?: throw missingViewError(R.id.menu_filter)
        findViewById<StickerMenuView>(R.id.menu_sticker) ?: throw missingViewError(R.id.menu_sticker)
        findViewById<TextMenuView>(R.id.menu_text) ?: throw missingViewError(R.id.menu_text)
        binding = ViewEditorToolMenuBinding.bind(this)
    }

    fun setTool(menu: EditorTool) {
        // currentTool changes only through this method because its setter is private.
        currentTool = menu

        // Exactly one menu becomes visible for CROP, FILTER, ADJUST, STICKERS or TEXT; a tool
        // matching none of these hides all five.
        with(binding) {
            menuCrop.visibility = if (menu == EditorTool.CROP) View.VISIBLE else View.GONE
            menuFilter.visibility = if (menu == EditorTool.FILTER) View.VISIBLE else View.GONE
            menuAdjust.visibility = if (menu == EditorTool.ADJUST) View.VISIBLE else View.GONE
            menuSticker.visibility = if (menu == EditorTool.STICKERS) View.VISIBLE else View.GONE
            menuText.visibility = if (menu == EditorTool.TEXT) View.VISIBLE else View.GONE
        }
    }

    fun getBinding(): ViewEditorToolMenuBinding {
        return binding
    }

    val menuAdjust: AdjustMenuView
        get() = binding.menuAdjust

    val menuCrop: CropMenuView
        get() = binding.menuCrop

    val menuFilter: FilterMenuView
        get() = binding.menuFilter

    val menuSticker: StickerMenuView
        get() = binding.menuSticker

    val menuText: TextMenuView
        get() = binding.menuText
}
