package app.removebg

import app.base.BaseActivity
import app.coroutine.PreferenceHelper
import app.ixvelio.ui.SaveButtonState as ActionState
import appcontext.AppContextHolder as AppContext
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.base.ErrorState
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class EditorUiAdapter(
    private val fragment: RemoveBackgroundMainEditorFragment,
    private val type: Int
) : suspend (Any?) -> Unit {

    // Types 0 and 1 forward errors, any other type renders the UI model
    override suspend fun invoke(value: Any?) {
        when (type) {
            0, 1 -> fragment.handleError(value as ErrorState)
            else -> updateUi(value as MainEditorUiModel)
        }
    }

    private fun updateUi(ui: MainEditorUiModel) {
        val bindFrag = fragment.binding

        ui.editingBitmap?.let { bindFrag.editor.setInitialImageBitmap(it) }
        ui.maskBitmap?.let { bindFrag.editor.setMaskBitmap(it) }
        bindFrag.editor.setBrushMode(ui.brushMode)

        // The save button is enabled once an original bitmap exists, whether or not a mask is set.
        bindFrag.save.isEnabled = ui.editingBitmap != null

        // Saved output: show the popup once, then clear the flag
        if (ui.shouldShowSaveImagePopup) {
            (fragment.activity as? BaseActivity)?.showSavedImagePopup(ui.saveImageResult, null, null)
            // Clearing shouldShowSaveImagePopup emits a new model, so the popup and counters below run once for
            // each save, not on every later update.
            fragment.viewModel.editorState.update { it.copy(isSaved = false) }

            // The stored count is read, incremented and written back, so it grows by one for each
            // save.
            val savedCount = PreferenceHelper.getInt(AppContext.get(), "SAVED_REMOVE_BG_IMAGE_COUNT") + 1
            PreferenceHelper.putInt(AppContext.get(), savedCount, "SAVED_REMOVE_BG_IMAGE_COUNT")

            val isOriginal = (fragment.activity as? BaseActivity)?.isOriginal == true
            if (!isOriginal) {
                // The global save count grows only when the activity is a BaseActivity whose
                // isOriginal is not true.
                PreferenceHelper.setSaveCount(PreferenceHelper.getSaveCount() + 1)
            }
        }

        // The limit check comes first, so LIMIT is shown even when a mask is present.
        val status = when {
            fragment.viewModel.isCounterExceeded("remove_background") -> ActionState.LIMIT
            ui.maskBitmap != null -> ActionState.ENABLE
            else -> ActionState.DISABLE
        }

        bindFrag.save.setState(status)
        bindFrag.save.setCounter(ui.availableSaveCount)
    }
}
