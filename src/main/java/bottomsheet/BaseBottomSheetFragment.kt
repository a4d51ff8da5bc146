/*
 * Applies ActionSheetStyle to every sheet built from this class.
 */
package bottomsheet

import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R

/** Bottom sheet in the app's action-sheet style; subclasses supply the content view. */
open class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects a dialog that does not exist yet, so it belongs in onCreate, which
        // runs before onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.ActionSheetStyle)
    }
}
