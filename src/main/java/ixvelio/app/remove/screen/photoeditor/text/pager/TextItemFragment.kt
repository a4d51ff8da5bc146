package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.viewbinding.StickerPageBinding
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder

class TextItemFragment : Fragment() {
    lateinit var binding: StickerPageBinding
    var callbacks: ((TextStyleBuilder) -> Unit)? = null
    var items: List<TextStyleBuilder>? = null
    /**
     * Lazy so the controller survives view recreation while the fragment instance lives.
     */
    private val controller by lazy { TextItemEpoxyController() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StickerPageBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryList.apply {
            // Five columns match the controller's span of a fifth per item, so each row holds five
            // items.
            layoutManager = GridLayoutManager(context, 5)
            setController(controller)
        }
    }
}
