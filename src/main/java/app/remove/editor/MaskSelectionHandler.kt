/*
 * Routes two-argument editor callbacks to the activity's views, with the constructor's kind fixing
 * which callback an instance serves. Mask toggles go through onMaskToggled, which branches on kind
 * again: kind 0 flips the id in the snap drawing view's selected set, while kind 2 selects or
 * deselects it on the auto AI tool view. Every selection change then notifies the activity, and
 * the toggle and slider-press paths log an analytics event tagged with the session id.
 */
package app.remove.editor

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.Analytics
import kotlin.jvm.internal.Lambda
import ixvelio.app.remove.customview.SnapDrawingView
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

// Kinds 0 and 2 toggle a single mask, 1 selects a list of ids, any other kind handles the brush slider
class MaskSelectionHandler(
    private val activity: RemoveObjectActivity,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * The arguments are cast to the types the kind expects (a mask id and flag, an id list and
     * flag, or a pressed flag and brush size), so other argument types throw ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                onMaskToggled(
                    p1 as String,
                    p2 as Boolean
                )
            }

            1 -> {
                val pairs = p1 as List<String>
                val pressed = p2 as Boolean
                val binding =
                    activity.binding
                // Applies the pressed flag to every id in the list at once before the activity is
                // told the selection changed.
                binding.editPad.setMasksSelected(pairs, pressed)
                activity.onSelectionChanged()
            }

            2 -> {
                onMaskToggled(
                    p1 as String,
                    p2 as Boolean
                )
            }

            else -> {
                val pressed = p1 as Boolean
                val brushSize = (p2 as Number).toInt()
                // While the slider is pressed the preview is shown (0 is View.VISIBLE) at
                // brushSize by brushSize pixels; a size of 40 gives a 40×40 preview and a 40f
                // brush.
                if (pressed) {
                    val binding =
                        activity.binding
                    binding.brushPreview.setVisibility(0)
                    val binding2 =
                        activity.binding
                    val brushLayoutParams =
                        binding2.brushPreview.layoutParams
                    brushLayoutParams.width = brushSize
                    brushLayoutParams.height = brushSize
                    val binding3 =
                        activity.binding
                    // Assigning layoutParams again makes the view request a new layout with the
                    // changed size.
                    binding3.brushPreview
                        .layoutParams = brushLayoutParams
                    val binding4 =
                        activity.binding
                    binding4.brushPreview.invalidate()
                    val binding5 =
                        activity.binding
                    binding5.editPad
                        .setBrushSize(brushSize.toFloat())
                    val params = bundleOf("session_id" to activity.getSessionId())
                    Analytics.getInstance()
                        .logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", params)
                } else {
                    val binding =
                        activity.binding
                    // Release hides the preview (8 is View.GONE) but keeps the brush size last
                    // set.
                    binding.brushPreview.setVisibility(8)
                }
            }
        }
    }

    fun onMaskToggled(maskId: String, isSelected: Boolean) {
        when (kind) {
            0 -> {
                val sessionId = activity.getSessionId()
                // toInt throws NumberFormatException for a non-numeric id, before anything is
                // logged or toggled.
                val parsedId = maskId.toInt()
                Bundle()
                val params = Bundle()
                params.putString("session_id", sessionId)
                params.putInt("mask_id", parsedId)
                if (isSelected) {
                    Analytics.getInstance()
                        .logEvent("REMOVE_OBJECT_OBJECT_SELECT", params)
                } else {
                    Analytics.getInstance()
                        .logEvent("REMOVE_OBJECT_OBJECT_DESELECT", params)
                }
                val binding =
                    activity.binding
                val drawingView = binding
                    .editPad.binding.vIxveLio as SnapDrawingView
                val oldSelected = drawingView.maskSelectedIds
                // Toggles by membership rather than by isSelected, so the id's state flips even if
                // the flag disagrees with it.
                if (oldSelected.contains(maskId)) {
                    oldSelected.remove(maskId)
                } else {
                    oldSelected.add(maskId)
                }
                drawingView.invalidate()
                activity.onMaskSelectionChanged()
            }

            else -> {
                val sessionId = activity.getSessionId()
                val parsedId = maskId.toInt()
                Bundle()
                val params = Bundle()
                params.putString("session_id", sessionId)
                params.putInt("mask_id", parsedId)
                if (isSelected) {
                    Analytics.getInstance()
                        .logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK", params)
                } else {
                    Analytics.getInstance()
                        .logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK", params)
                }
                val binding =
                    activity.binding
                val item = setOf(maskId)
                binding.autoAiToolView.selectObjects(item, isSelected)
                activity.onMaskSelectionChanged()
                // Only this path clears the view model's UI state, and it does so after the
                // activity is notified.
                activity
                    .viewModel
                    .clearUiState()
            }
        }
    }
}
