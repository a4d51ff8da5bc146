/*
 * Routes the Super Erase editor's clicks by kind, with one listener instance per view.
 */
package app.remove.supererase

import android.view.View
import androidx.navigation.fragment.findNavController
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseEditorFragment

/**
 * The clicks of the Super Erase demo editor, chosen by [kind]: 0 the back arrow returns to the demo
 * photo list, 1 the remove button plays the erase of the suggested objects.
 */
class EditorClickListener(
    private val fragment: SuperEraseEditorFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Any kind other than 0, not just 1, starts the erase through the editor view model.
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.editorViewModel.removeObjects()
        }
    }
}
