/*
 * Bottom sheet that offers two permission choices, selecting more photos or updating the
 * permission. onCreateView inflates the layout and checks that both labels exist before binding.
 * onViewCreated then gives each label a click listener carrying its option key, 0 or 1.
 */
package ixvelio.app.remove.screen.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import bottomsheet.BaseBottomSheetFragment
import ixvelio.app.remove.databinding.BottomSheetUpdatePermissionBinding as TwoLabelBinding
import ixvelio.app.remove.R

internal class UpdatePermissionSheet : BaseBottomSheetFragment() {

    private var binding: TwoLabelBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.bottom_sheet_update_permission,
            container, false
        )

        // missingId tracks which lookup failed: it moves to update_permission only after the first
        // label is found, so the exception names the view that is absent.
        var missingId = R.id.select_more_photo
        val title = view.findViewById<TextView>(R.id.select_more_photo)
        if (title != null) {
            missingId = R.id.update_permission
            val subtitle = view.findViewById<TextView>(R.id.update_permission)
            if (subtitle != null) {
                // The root must be a LinearLayout, or the cast throws ClassCastException.
                binding = TwoLabelBinding.bind(view as LinearLayout)
                return view
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView, which runs before this, so requireNotNull fails only if
        // that order is broken.
        requireNotNull(binding).selectMorePhoto.setOnClickListener(
            PermissionOptionClickListener(this,
                KEY_OPTION_SELECT_MORE
            )
        )
        requireNotNull(binding).updatePermission.setOnClickListener(
            PermissionOptionClickListener(this,
                KEY_OPTION_OPEN_SETTINGS
            )
        )
    }

    companion object {
        private const val KEY_OPTION_SELECT_MORE = 0
        private const val KEY_OPTION_OPEN_SETTINGS = 1
    }
}
