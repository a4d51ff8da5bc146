/*
 * Bottom sheet that previews the image Uri passed in its arguments and offers a replace button and
 * two image-source buttons. onCreateDialog supplies a styled BottomSheetDialog, onCreateView
 * returns the lazily inflated binding, and onViewCreated expands the sheet, reads the arguments,
 * loads the image and wires the listeners.
 */
package popup

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ixvelio.app.remove.databinding.BottomSheetImagePreviewBinding as ImagePreviewBinding
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

class ImagePreviewSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * The binding is inflated on first access in onCreateView and then kept for the life of this
     * fragment instance.
     */
    private val binding by lazy { ImagePreviewBinding.inflate(layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED

        // requireNotNull throws IllegalArgumentException when there are no arguments or no
        // "IMAGE_URI" entry, so the caller must always supply it.
        val selectedUri: Uri = requireNotNull(arguments?.getParcelable<Uri>("IMAGE_URI"))
        // A missing key or missing arguments both give false.
        val isSample: Boolean = arguments?.getBoolean("IS_SAMPLE") ?: false

        // Coil's load extension fetches and decodes the image off the main thread, then sets it on
        // the view.
        binding.ivSelectedImage.load(selectedUri)
        // The replace listener receives the shown Uri and the sample flag along with this sheet.
        binding.btnReplace.setOnClickListener(ImagePickClickListener(this, selectedUri, isSample))

        // The two source buttons share one listener class and differ only by index, 0 here and 1
        // below.
        binding.btnFirstSource.setOnClickListener(ImageSourceClickListener(this, 0))

        binding.btnSecondSource.setOnClickListener(ImageSourceClickListener(this, 1))
    }
}
