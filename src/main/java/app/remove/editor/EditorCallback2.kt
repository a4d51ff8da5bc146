/*
 * Handles one-argument editor callbacks, choosing behaviour by kind and, for some kinds, casting
 * the argument and re-dispatching to a typed invoke overload. Kind 0 switches the Auto AI tab: it
 * starts an object scan, or a text or wire scan only while that mask is absent and the network is
 * up, then updates the edit pad and refreshes the UI. Bitmap kinds pass the edit pad's current
 * selection and tab flags to removeObjects. Boolean kinds either log the lasso or brush choice or
 * sync the super-erase switch. Kind 6 reverts for premium users and otherwise shows the
 * super-erase sheet, whose callback is kind 5 of this class.
 */
package app.remove.editor

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import analytics.Analytics as AnalyticsProvider
import app.billing.PremiumEntryMode
import app.billing.SuperEraseBottomSheet
import app.event.NetworkError
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import navigation.DialogFactory as ScreenLauncher
import params.EventParams
import app.coroutine.PreferenceHelper
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import app.ixvelio.ui.AutoAiTab
import app.ixvelio.ui.BrushType

/**
 * kind fixes which branch runs, and value is cast to the type that branch expects, so a value of
 * another type throws ClassCastException.
 */
class EditorCallback2(val activity: RemoveObjectActivity, val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val autoAiTab = value as AutoAiTab
                // 0: object tab, 1: text tab, 2: wire tab
                when (autoAiTab.ordinal) {
                    0 -> {
                        val binding = activity.binding
                        val objects = activity.viewModel.uiState.value.detectedObjects
                        // The loading indicator shows only while detectedObjects is null or empty,
                        // yet scanObjects is called on every visit to the object tab.
                        binding.autoAiView.setLoadingVisibility(objects.isNullOrEmpty())
                        activity.viewModel.scanObjects()
                    }
                    1 -> {
                        val viewModel = activity.viewModel
                        val bundle = Bundle()
                        AnalyticsProvider.get().logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", bundle)
                        // A text scan starts only once per result: an existing textMask is
                        // reused and the network is not checked again.
                        if (viewModel.uiState.value.textMask == null) {
                            if (!isNetworkAvailable(viewModel.context)) {
                                viewModel.sendEvent(NetworkError)
                            } else {
                                viewModel.viewModelScope.launch { ScanTextContinuation(viewModel).run() }
                            }
                        }
                        AnalyticsProvider.get().logEvent("REMOVE_OBJECT_CLICK_TAB_TEXT", EventParams.of("session_id", activity.getSessionId()))
                    }
                    2 -> {
                        val viewModel2 = activity.viewModel
                        val bundle2 = Bundle()
                        AnalyticsProvider.get().logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", bundle2)
                        // Same rule as the text tab: the wire scan runs only while wireMask is
                        // null, and without a network only an error event is sent.
                        if (viewModel2.uiState.value.wireMask == null) {
                            if (!isNetworkAvailable(viewModel2.context)) {
                                viewModel2.sendEvent(NetworkError)
                            } else {
                                viewModel2.viewModelScope.launch { ScanWireContinuation(viewModel2).run() }
                            }
                        }
                        AnalyticsProvider.get().logEvent("REMOVE_OBJECT_CLICK_TAB_WIRE", EventParams.of("session_id", activity.getSessionId()))
                    }
                }
                // Whichever tab was picked, the edit pad is told about it and the screen is
                // refreshed, even when a scan was skipped.
                val binding2 = activity.binding
                binding2.editPad.setSelectedAutoAiTab(autoAiTab)
                activity.refreshUi()
            }
            // Kinds 1 and 4 forward a nullable Bitmap to the overload below; kinds 3 and 5 forward
            // a Boolean.
            1 -> invoke(value as Bitmap?)
            2 -> {
                val type = value as BrushType
                activity.binding.editPad.setBrushType(type)
            }
            3 -> invoke(value as Boolean)
            4 -> invoke(value as Bitmap?)
            5 -> invoke(value as Boolean)
            6 -> {
                // Premium users revert straight away through PickRevert; others get the
                // super-erase sheet with kind 5 of this class as its callback.
                if (PreferenceHelper.isPremium()) {
                    val viewModel3 = activity.viewModel
                    viewModel3.viewModelScope.launch { PickRevert(viewModel3).run() }
                } else {
                    SuperEraseBottomSheet.show(activity.supportFragmentManager, activity, EditorCallback2(activity, 5))
                }
            }
            else -> {
                // Kind 7, and any kind not listed above, opens the premium screen through
                // premiumLauncher with the select_tier_popup source and NORMAL mode.
                activity.premiumLauncher.launch(ScreenLauncher.premiumIntent(activity, "select_tier_popup", PremiumEntryMode.NORMAL))
            }
        }
    }

    /**
     * Both branches call removeObjects with arguments read from the edit pad at call time; only
     * kinds other than 1, such as 4, show the remove-objects loading popup first.
     */
    fun invoke(bitmap: Bitmap?) {
        when (kind) {
            1 -> {
                val viewModel = activity.viewModel
                val selectedIds = activity.binding.editPad.getSelectedIds()
                val selectedObjectTypes = activity.binding.editPad.getSelectedObjectTypes()
                // isText and the last argument both come from autoAiView.currentTab, so at most
                // one of them is true; on the object tab both are false.
                val isText = activity.binding.autoAiView.currentTab == AutoAiTab.TEXT
                viewModel.removeObjects(selectedIds, selectedObjectTypes, bitmap, isText, activity.binding.autoAiView.currentTab == AutoAiTab.WIRE)
            }
            else -> {
                val string = activity.getString(R.string.popup_loading_remove_objects)
                activity.showLoading(string)
                val viewModel2 = activity.viewModel
                val selectedIds2 = activity.binding.editPad.getSelectedIds()
                val selectedObjectTypes2 = activity.binding.editPad.getSelectedObjectTypes()
                val isText2 = activity.binding.autoAiView.currentTab == AutoAiTab.TEXT
                viewModel2.removeObjects(selectedIds2, selectedObjectTypes2, bitmap, isText2, activity.binding.autoAiView.currentTab == AutoAiTab.WIRE)
            }
        }
    }

    /**
     * Kind 3 only logs analytics, with true meaning lasso and false meaning brush; every other
     * kind goes to the super-erase branch.
     */
    fun invoke(checked: Boolean) {
        when (kind) {
            3 -> {
                if (checked) {
                    AnalyticsProvider.get().logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO", EventParams.of("session_id", activity.getSessionId()))
                } else {
                    AnalyticsProvider.get().logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", EventParams.of("session_id", activity.getSessionId()))
                }
            }
            else -> {
                val binding = activity.binding
                // The switch always takes the given state; checking it also opens
                // SuperEraseUnlockDialog, while unchecking does nothing more.
                binding.superEraseSwitchView.setSuperEraseChecked(checked)
                if (checked) {
                    SuperEraseUnlockDialog().show(activity.supportFragmentManager, null)
                }
            }
        }
    }
}
