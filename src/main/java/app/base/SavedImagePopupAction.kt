/*
 * Handles a tap on the saved-image popup, with popupType choosing the branch: 0 opens
 * ImagePickerActivity through the current screen's launcher, 1 returns, and any other value
 * closes. Each branch first logs a Firebase Analytics event tagged with both image ids. Branches 0
 * and 1 return RESULT_OK with extra_close and finish the activity. The close branch may instead
 * show ShareAppDialog, at most once per session flag, unless a stored preference or
 * PreferenceHelper says to skip it.
 */
package app.base

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import appcontext.AppContextHolder
import app.coroutine.PreferenceHelper
import app.session.AppSessionFlags
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import popup.ShareAppDialog
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity

internal class SavedImagePopupAction(
    private val sourceImageId: String?,
    private val generatedImageId: String?,
    private val activity: BaseActivity,
    private val popupType: Int
) : () -> Unit {
    override fun invoke() {
        when (popupType) {
            0 -> {
                sendSavedImageAnalytics("POPUP_SAVED_IMAGE_CLICK_NEW_IMAGE")
                // Once isActive is set, a later close-branch call on this activity returns before
                // the sharing prompt check.
                activity.isActive = true
                // Each screen opens the picker through its own result launcher
                when (activity) {
                    is RemoveObjectActivity -> activity.removeObjectLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "remove_object")
                    )
                    is EnhanceImageActivity -> activity.enhanceLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "enhance_image")
                    )
                    is RemoveBackgroundActivity -> activity.removeBackgroundLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "remove_background")
                    )
                    is SkyWizardActivity -> activity.skyWizardLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "sky_wizard")
                    )
                    is EditorActivity -> activity.editorLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "editor")
                    )
                    else -> activity.editorLauncher.launch(
                        ImagePickerActivity.newIntent(activity, "restyle")
                    )
                }
                // Sends RESULT_OK with extra_close=true to the screen that started this activity.
                // The picker is launched before finish is called.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("extra_close", true)
                    }
                )
                activity.finish()
            }

            // Gives the same result and finish as branch 0 but launches no picker.
            1 -> {
                sendSavedImageAnalytics("POPUP_SAVED_IMAGE_CLICK_GO_HOME")
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("extra_close", true)
                    }
                )
                activity.finish()
            }

            else -> {
                sendSavedImageAnalytics("POPUP_SAVED_IMAGE_CLICK_CLOSE")
                // After branch 0 has set isActive, closing shows no prompt.
                if (activity.isActive) return

                if (!shouldShowSharingPrompt()) return

                ShareAppDialog().apply {
                    // Dismissing the dialog runs SHOW_PROMPT, which stores submitted_sharing=true,
                    // so shouldShowSharingPrompt returns false on every later check.
                    onDismissAction = SharingPromptAction.SHOW_PROMPT
                    show(this@SavedImagePopupAction.activity.supportFragmentManager, "")
                }.also {
                    // The flag is set right after show is called, so later closes skip the dialog
                    // even if it was never dismissed.
                    AppSessionFlags.sharingDialogShown = true
                }
            }
        }
    }

    /**
     * Null ids are sent as empty strings, so both keys are always present in the bundle.
     */
    private fun sendSavedImageAnalytics(eventName: String) {
        Firebase.analytics.logEvent(
            eventName,
            bundleOf(
                "session_id" to (sourceImageId ?: ""),
                "image_id" to (generatedImageId ?: "")
            )
        )
    }

    private fun shouldShowSharingPrompt(): Boolean {
        val context = AppContextHolder.get()
        // All three must hold: submitted_sharing is not true (false when absent), the dialog has
        // not been shown this session, and shouldSkipSharingPrompt returns false.
        return !PreferenceHelper.getBoolean(
            context = context,
            key = "submitted_sharing",
            default = false
        ) && !AppSessionFlags.sharingDialogShown && !PreferenceHelper.shouldSkipSharingPrompt()
    }
}
