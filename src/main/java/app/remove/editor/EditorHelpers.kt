/*
 * Adds extensions and small wrappers that reach the editor's view model, binding and ads. The
 * Continuation and PickRevert classes each wrap a single suspend call. The ads properties resolve
 * the controller from Koin on every read.
 */
package app.remove.editor

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.ads.AdsController
import app.ads.RewardedAdLoader
import app.purchase.ConfigProvider
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.databinding.ActivityRemoveObjectBinding
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

// The remove editor's view, members and ads under the names its action and callback
// classes (EditorAction, EditorCallback2) use.

/** The Auto AI panel (objects, text, wires). */
val ActivityRemoveObjectBinding.autoAiView: AutoAiToolView
    get() = autoAiToolView

/** Scans the photo for objects again, timed from now. */
fun RemoveObjectViewModel.scanObjects() {
    // The scan runs in viewModelScope, so clearing the view model cancels it; its start time is
    // passed as a Double of epoch milliseconds.
    viewModelScope.launch { scanObjects(System.currentTimeMillis().toDouble()) }
}

/**
 * Erases the selected masks [selectedIds] (with the text or wire mask when [isText] or [isWire]
 * and that scan found one) and the brush strokes [brushMask], with Super Erase as it is set.
 */
fun RemoveObjectViewModel.removeObjects(
    selectedIds: List<String>,
    selectedObjectTypes: List<String>,
    brushMask: Bitmap?,
    isText: Boolean,
    isWire: Boolean,
) {
    // The UI state is read once, so masks found after this point are not added.
    val state = uiStateFlow.value
    val ids = selectedIds.toMutableList()
    // The masks go after the chosen ids: ids [a] with isText and a text mask become [a,
    // TEXT_MASK_ID]; with no text mask the flag is ignored.
    if (isText && state.textMask != null) ids.add(ConfigProvider.TEXT_MASK_ID)
    if (isWire && state.wireMask != null) ids.add(ConfigProvider.WIRE_MASK_ID)
    // processing is set before onRemoveClicked, so it is already true while that call runs.
    processing = true
    onRemoveClicked(ids, selectedObjectTypes, brushMask, state.isSuperEraseEnabled, false)
}

/** Scans the photo for text. */
class ScanTextContinuation(private val viewModel: RemoveObjectViewModel) {
    suspend fun run() = viewModel.scanText()
}

/** Scans the photo for wires. */
class ScanWireContinuation(private val viewModel: RemoveObjectViewModel) {
    suspend fun run() = viewModel.scanWire()
}

/** Reverts every erase: back to the photo as opened, with the history cleared. */
class PickRevert(private val viewModel: RemoveObjectViewModel) {
    suspend fun run() = ResetStateCoroutine(viewModel).run()
}

/** The app's ads controller. */
val RemoveObjectActivity.adsManager: AdsController
    get() = KoinJavaComponent.get(AdsController::class.java)

/** The rewarded ad of the first ad unit. */
val AdsController.rewardedAdLoader: RewardedAdLoader
    get() = firstAdUnit.value as RewardedAdLoader
