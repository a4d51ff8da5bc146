/*
 * Runs one of three fragment callbacks, chosen by the integer kind. Kind 0 appends a hex color to
 * the first palette and selects it. Kind 1 stores a background transform. Any other kind handles a
 * rewarded-ad result. Kinds 0 and 1 update the view model's state flow first and call pushHistory
 * afterwards, so the history entry records the new state.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import app.ixvelio.ui.SnackMessageBuilder
import app.ixvelio.ui.SnackType
import ixvelio.app.remove.R
import analytics.LogEventAction
import app.objects.ObjectInfo

internal class EditBackgroundCallbacks(
    private val fragment: EditBackgroundFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if kind 0 receives a non-String. The value gets a leading '#',
                // so FF0000 becomes #FF0000.
                val value = arg as String
                val hex = "#$value"
                val viewModel = fragment.viewModel
                val state = viewModel.state
                val backgrounds = state.value.backgrounds
                // If backgrounds are not loaded, or none of them is a ColorPalette, the color is
                // dropped and no history is pushed.
                if (backgrounds != null) {
                    // The custom color is appended to the first color palette and becomes the selection
                    val palette = backgrounds.filterIsInstance<ColorPalette>().firstOrNull()
                    if (palette != null) {
                        val index = backgrounds.indexOf(palette)
                        val mutable = palette.colors.toMutableList()
                        mutable.add(hex)
                        // distinct keeps the first occurrence, so re-adding an existing color
                        // leaves the palette unchanged but still selects that color.
                        val updatedPalette = ColorPalette(palette.name, mutable.distinct())
                        val updatedList = backgrounds.toMutableList()
                        updatedList[index] = updatedPalette
                        state.update { currentState ->
                            currentState.copy(
                                backgrounds = updatedList,
                                selected = Pair(updatedPalette, hex),
                                backgroundTransform = null
                            )
                        }
                        viewModel.pushHistory()
                    }
                }
            }
            1 -> {
                val transform = arg as ObjectInfo
                val viewModel = fragment.viewModel
                viewModel.state.update { it.copy(backgroundTransform = transform) }
                viewModel.pushHistory()
            }
            else -> {
                // A true result reloads the backgrounds. A false result shows a warning snack that
                // logs its shown, dismissed and action events.
                val rewarded = arg as Boolean
                if (rewarded) {
                    fragment.viewModel.loadBackgrounds()
                } else {
                    SnackMessageBuilder().apply {
                        type = SnackType.WARNING
                        message = fragment.getString(R.string.toast_not_watch_ads)
                        iconRes = R.drawable.ic_warning
                        onShownCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                        onDismissCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                        onActionCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    }.build().show(fragment.requireActivity())
                }
            }
        }
    }
}
