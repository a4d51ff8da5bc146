/*
 * Shows a five-column sticker grid: the root of the inflated binding is the Epoxy list, which gets
 * a grid manager and the lazily built controller. The fragment then passes taps from the
 * controller on to its own callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ixvelio.app.remove.databinding.FragmentEditorStickerPageBinding

class StickerPageFragment : Fragment() {

  var items: List<StickerItem>? = null

  /**
   * Read at tap time through the lambda set in onViewCreated, so it can be set or replaced after
   * the view exists.
   */
  var callbacks: ((StickerItem) -> Unit)? = null

  private lateinit var binding: FragmentEditorStickerPageBinding

  /**
   * The controller is created on first access to value and then kept, so each access returns the
   * same controller.
   */
  @JvmField
  val controller = lazy { StickerItemEpoxyController() }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Not attached here, because the fragment manager adds the returned view to the container
    // itself.
    binding = FragmentEditorStickerPageBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val widget = binding.root

    // Matches the divisor in the controller's span override, so each sticker takes one column.
    val spanCount = 5
    widget.layoutManager = GridLayoutManager(widget.context, spanCount)
    // A tap on a sticker of the grid goes to this fragment's callbacks.
    controller.value.callbacks = { callbacks?.invoke(it) }
    widget.setController(controller.value)

  }

}
