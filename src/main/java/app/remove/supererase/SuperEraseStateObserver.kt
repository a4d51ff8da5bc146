/*
 * Mirrors each editor uiState emission onto the view: the bitmap and objects go to the snap pad,
 * scanning or removing shows a titled loading dialog and any other state dismisses it, showSaved
 * navigates to the saved image, and showOnboarding opens a tooltip once.
 */
package app.remove.supererase

import android.view.Gravity
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.R
import app.base.BaseActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment
import popup.PopupType
import popup.TooltipPopup

suspend fun SuperEraseEditorFragment.`superEraseStateObserver`() {
    `editorViewModel`.`uiState`.collectLatest {
        // update bitmap to view
        it.bitmap?.let { nnBitmap ->
            binding.vSnapPad.`setImageBitmap`(nnBitmap)
        }
        // update objects to view
        it.objects?.let { nnObjects ->
            binding.vSnapPad.apply {
                setDetectedObjects(nnObjects)
                setMasksSelected(it.suggestIds, true)
            }
            // 0 is View.VISIBLE, so the remove control appears only once objects exist.
            binding.vRemove.visibility = 0
        }
        if (it.scanning || it.removing) {
            if (it.scanning) {
                (requireActivity() as BaseActivity).showLoadingWithTitle(
                    this.`getString`(
                        R.string.loading_scanning_object_message
                    )
                )
            }
            // When both flags are true, this call runs second, so the removing title is the one
            // left showing.
            if (it.removing) {
                (requireActivity() as BaseActivity).showLoadingWithTitle(
                    this.`getString`(
                        R.string.popup_loading_remove_objects
                    )
                )
            }
        } else {
            (requireActivity() as BaseActivity).dismissLoadingDialog()
        }
        if (it.showSaved) {
            // The destination gets the same objectIndex that the fragment's arguments carry.
            findNavController().navigate(SavedImageAction(`argsLazy`.objectIndex))
        }
        if (it.showOnboarding) {
            TooltipPopup.show(
                binding.vRemove, PopupType.SUPER_ERASE_ONBOARDING,
                Gravity.TOP, null
            ).let {
                popupWindow = it
            }
            // Clearing the flag emits a new state that the next collection sees as false, so the
            // tooltip opens once; the inner it here is the state, not the popup.
            `editorViewModel`.`uiState`.update {
                it.copy(showOnboarding = false)
            }
        }
    }
}
