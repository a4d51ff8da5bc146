package app.remove.editor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.ads.AdsController
import app.ads.InterstitialAdManager
import app.ads.RewardedAdLoader
import app.billing.PremiumEntryMode
import app.purchase.ConfigProvider
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.customview.SnapDrawingView
import ixvelio.app.remove.databinding.ActivityRemoveObjectBinding
import ixvelio.app.remove.databinding.SnapEditPadViewBinding
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.launch
import navigation.DialogFactory
import org.koin.java.KoinJavaComponent
import popup.QualityPickerDialog

// The remove editor's views, members and dialogs under the names its action and callback
// classes (EditorAction, EditorCallback2) use.

/** The Auto AI panel (objects, text, wires). */
val ActivityRemoveObjectBinding.autoAiView: AutoAiToolView
    get() = autoAiToolView

/** The Super Erase switch shown with the tools. */
val ActivityRemoveObjectBinding.manualToolView: SuperEraseSwitchView
    get() = superEraseSwitchView

/** The mask ids selected on the edit pad. */
val IxveLioPadView.selectedIds: List<String>
    get() = getSelectedIds()

/** The object types of the masks selected on the edit pad. */
val IxveLioPadView.selectedObjectTypes: List<String>
    get() = getSelectedObjectTypes()

/** The objects the Auto AI scan found (null before a scan). */
val RemoveObjectUiModel.objects: List<*>?
    get() = detectedObjects

/** The text scan's mask (null before a text scan). */
val RemoveObjectUiModel.textResult: String?
    get() = textMask

/** The wire scan's mask (null before a wire scan). */
val RemoveObjectUiModel.wireResult: String?
    get() = wireMask

/** The suggestion popup is the suggestion message: [isPopupVisible] shows or hides it. */
fun RemoveObjectUiModel.copy(isPopupVisible: Boolean): RemoveObjectUiModel =
    copy(shouldShowSuggestionMessage = isPopupVisible)

/** Saves the current image at [quality]. */
fun RemoveObjectViewModel.saveImage(quality: ImageQuality) = onSaveClicked(quality)

/** Whether a free user has used up today's saves of [tool]. */
fun RemoveObjectViewModel.isLimitReached(tool: String): Boolean = isCounterExceeded(tool)

/** Scans the photo for objects again, timed from now. */
fun RemoveObjectViewModel.scanObjects() {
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
    val state = uiStateFlow.value
    val ids = selectedIds.toMutableList()
    if (isText && state.textMask != null) ids.add(ConfigProvider.TEXT_MASK_ID)
    if (isWire && state.wireMask != null) ids.add(ConfigProvider.WIRE_MASK_ID)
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

/** Whether ads are shown to this user. */
fun AdsController.shouldShowAds(): Boolean = isAdsEnabled()

/** The rewarded ad of the first ad unit. */
val AdsController.rewardedAdLoader: RewardedAdLoader
    get() = firstAdUnit.value as RewardedAdLoader

/** The interstitial shown in place of a rewarded ad that is not ready. */
fun AdsController.fallbackAd(): InterstitialAdManager = getFirstAdHolder()

fun RewardedAdLoader.show(activity: Activity, onShow: (Boolean) -> Unit) = showAd(activity, onShow)

fun RewardedAdLoader.load() = loadAd()

fun InterstitialAdManager.show(activity: Activity, onDismiss: (Boolean) -> Unit) = showAd(activity, onDismiss)

/** The sheet that tells a free user [service]'s daily limit is reached. */
fun DialogFactory.showUsageLimitDialog(fragmentManager: FragmentManager, service: String) =
    showDailyLimitSheet(fragmentManager, service)

/** The premium plans screen, opened from [source]. */
fun DialogFactory.premiumPlanIntent(context: Context, source: String, mode: PremiumEntryMode): Intent =
    premiumIntent(context, source, mode)

/** The quality picker's standard (watch an ad) choice. */
var QualityPickerDialog.onWatchAdClick: (() -> Unit)?
    get() = onSelected
    set(value) {
        onSelected = value
    }

/** The quality picker's Pro choice. */
var QualityPickerDialog.onUpgradeClick: ((Dialog) -> Unit)?
    get() = onQualitySelected
    set(value) {
        onQualitySelected = value
    }

/** The edit pad (the photo with its masks and brush strokes). */
val ActivityRemoveObjectBinding.padView: IxveLioPadView
    get() = editPad

/** The list of found objects (the Auto AI panel). */
val ActivityRemoveObjectBinding.maskListView: AutoAiToolView
    get() = autoAiToolView

/** Selects or deselects the masks [maskIds] on the pad. */
fun IxveLioPadView.selectObjects(maskIds: List<String>, selected: Boolean) = setMasksSelected(maskIds, selected)

/** The brush size in pixels. */
fun IxveLioPadView.setBrushSize(size: Int) = setBrushSize(size.toFloat())

/** The view the masks and brush strokes are drawn on. */
val SnapEditPadViewBinding.drawingView: SnapDrawingView
    get() = vIxveLio

/** Selects or deselects the objects [maskIds] in the list. */
fun AutoAiToolView.setSelection(maskIds: Set<String>, selected: Boolean) = selectObjects(maskIds, selected)

/** The user picked masks himself: the suggestion message has served its turn. */
fun RemoveObjectViewModel.onMasksUpdated() = clearUiState()
