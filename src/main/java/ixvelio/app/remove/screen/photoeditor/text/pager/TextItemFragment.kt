/*
 * Shows text styles in a five-column grid. The root view of the sticker-page binding is given a
 * lazily created TextItemEpoxyController, and clicks on its cells are forwarded to this fragment's
 * callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import ixvelio.app.remove.databinding.FragmentEditorStickerPageBinding
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextItemFragment : Fragment() {
    lateinit var binding: FragmentEditorStickerPageBinding
    var callbacks: ((TextStyleBuilder) -> Unit)? = null
    var items: List<TextStyleBuilder>? = null
    @JvmField
    val controller = lazy { TextItemEpoxyController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = FragmentEditorStickerPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.apply {
            // Five spans match the controller's span size, so each cell takes one column.
            layoutManager = GridLayoutManager(context, 5)
            setController(controller.value)
            // Wrapping the call in a lambda reads callbacks at click time, so a callback assigned
            // after the view exists is still used.
            controller.value.callbacks = { callbacks?.invoke(it) }
        }
    }
}
