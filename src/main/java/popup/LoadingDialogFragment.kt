/*
 * Shows a loading dialog that cannot be cancelled, with a spinning icon and an optional caption.
 * The caption comes from the dialog_title string list argument. With more than one title, a
 * coroutine tied to the view lifecycle keeps changing the caption every two seconds until the view
 * is destroyed.
 */
package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.databinding.LoadingDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ixvelio.app.remove.R

class LoadingDialogFragment : DialogFragment() {

    val binding by lazy { LoadingDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LoadingDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.run {
        // Back presses and outside touches cannot close the dialog, so it has to be dismissed in
        // code.
        isCancelable = false
        root
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so clearing the dim flag here keeps the screen behind from
        // being darkened.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleList = arguments?.getStringArrayList("dialog_title") ?: emptyList()
        binding.vContent.run {
            // A missing or empty title list hides the caption.
            visibility = if (titleList.isNotEmpty()) View.VISIBLE else View.GONE
            text = titleList.firstOrNull() ?: ""
        }
        if (titleList.count() > 1) {
            // Cycles through the given titles while the view is alive
            viewLifecycleOwner.lifecycleScope.launch {
                while (this.coroutineContext.isActive) {
                    delay(2000)
                    // With titles A and B, A shows at 0 s, is set again at 4 s, and B follows at 6
                    // s. A returns at 10 s, because the outer delay adds 2 s before each pass.
                    titleList.forEach { title ->
                        delay(2000)
                        binding.vContent.text = title
                    }
                }
            }
        }
        binding.icon.startAnimation(spinAnimation())
    }

    companion object {
        const val ZERO = 0
    }

}
