/*
 * Dispatches the result screen's button clicks by kind. Every branch acts on the fragment's host
 * activity.
 */
package app.remove.supererase

import ixvelio.app.remove.screen.removebg.saveBitmapToGallery
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The clicks of the Super Erase demo result, chosen by [kind]: 0 back to home (the onboarding
 * activity closes), 1 pick an own photo for the remove tool, 2 save the erased demo photo to the
 * gallery.
 */
class ResultClickListener(
    private val fragment: SuperEraseResultFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> activity.finish()
            1 -> {
                activity.startActivity(ImagePickerActivity.newIntent(activity, "remove_object"))
                // Finishing after the picker starts takes this activity off the back stack, so
                // Back from the picker does not return here.
                activity.finish()
            }
            else -> {
                // loadResult reads the result of the photo the repository loaded last. When that
                // result is missing, the click does nothing and shows no toast.
                val result = fragment.viewModel.repository.loadResult() ?: return
                // A null return from the gallery save counts as failure. The quality of 95 applies
                // to the JPEG encoding.
                val saved = activity.saveBitmapToGallery(result, "super_erase", Bitmap.CompressFormat.JPEG, 95) != null
                Toast.makeText(
                    activity,
                    if (saved) R.string.super_erase_saved else R.string.super_erase_save_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

}
