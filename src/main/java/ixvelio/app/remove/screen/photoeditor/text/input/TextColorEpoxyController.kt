/*
 * Lists a color-picker cell first, then one selectable cell for each color string. Changing the
 * selection, callbacks or colors rebuilds the models.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class TextColorEpoxyController : EpoxyController() {

  var selectedItem: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

  var callbacks: Callbacks? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

  var colors: List<String> by Delegates.observable(emptyList()) { _, _, _ ->
    requestModelBuild()
  }

  override fun buildModels() {
    colorPickerView()
    colorViews()
  }

  private fun colorPickerView() {
    textAddColorItemView {
      id("color_picker_item")
      clickListener { _ -> callbacks?.onColorPickerItemClicked() }
    }
  }

  private fun colorViews() {
    if (colors.isEmpty()) return

    colors.forEach {
      textColorItemView {
        // The color string is the model id, so each color is expected to appear only once.
        id(it)
        itemSelected(it == selectedItem)
        color(it)
        // Setting selectedItem first triggers a rebuild that marks the tapped cell as selected.
        // The callback is then told of the choice.
        clickListener { _, _, _, _ ->
          selectedItem = it
          callbacks?.onColorItemSelected(it)
        }
      }
    }
  }

  interface Callbacks {

    fun onColorItemSelected(item: String)

    fun onColorPickerItemClicked()
  }

}
