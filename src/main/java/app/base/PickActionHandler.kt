/*
 * Maps a numbered behaviour onto one `Function1`, so a single class can serve as many different
 * callbacks. Each branch reads `o`, `param1` and `param2` as a different set of types. The
 * branches cover saved-image popup routing, snack message placement, the super-erase onboarding
 * binding, rewarded-ad results, home tool pickers, a Compose service row, a slide offset, and
 * confirm-dialog results. Most branches return `Unit`. Arity 2 returns the view binding and arity
 * 7 returns an `IntOffset`. A wrong pairing of arity and arguments fails with a
 * `ClassCastException` at the first cast.
 */
package app.base

import analytics.LogEventAction
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import confirm.ConfirmAction
import confirm.ConfirmDialogState
import ixvelio.app.remove.databinding.SuperEraseOnboardingBinding
import app.banner.HomeNavigator
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import kotlinx.coroutines.launch
import app.data.model.BannerItem
import app.data.model.SaveImageResult
import app.ixvelio.ui.SnackMessage
import com.google.firebase.analytics.FirebaseAnalytics
import app.ixvelio.ui.SnackMessageBuilder
import app.ixvelio.ui.SnackType
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.profilephoto.ProfilePhotoActivity
import ixvelio.app.remove.screen.removebg.crop.ApplyCropAction
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.editbackground.ApplyBackgroundAction
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

// Runs the callback selected by [arity] with the two captured values.
class PickActionHandler(
    val arity: Int,
    val param1: Any?,
    val param2: Any?
) : Function1<Any?, Any> {

    /**
     * Casts to function types such as `(Boolean) -> Unit` only check the function interface
     * because of erasure, so a lambda with other parameter types passes the cast and fails only
     * when called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any {
        // Any arity not listed, negative ones included, falls into the last branch.
        when (arity) {
            0 -> {
                // o is the clicked service of the popup; param1 is the saved image result and
                // param2 the BaseActivity.
                val tool = (o as BannerItem).id
                // A null result, or one whose `nonWatermarkUri` is null, skips all navigation and
                // just returns `Unit`.
                val imageResult = param1 as SaveImageResult?
                if (imageResult != null && imageResult.nonWatermarkUri != null) {
                    val activity = param2 as BaseActivity
                    // The flag is set before the tool id is matched, so even an unknown id marks
                    // the activity active once a URI exists.
                    activity.isActive = true
                    val currentUri = imageResult.nonWatermarkUri!!
                    // Ids with no case do nothing. "remove_object" and "one_touch" share the same
                    // remove-object path.
                    when (tool) {
                        "editor" -> activity.getViewModel().openEditor(currentUri)
                        "passport_maker" -> activity.getViewModel().openPassportMaker(currentUri)
                        "restyle" -> activity.getViewModel().openRestyle(currentUri)
                        "enhance_image" -> {
                            // Only enhance and remove-object clicks are logged, each with an empty
                            // parameter bundle.
                            FirebaseAnalytics.getInstance(activity).logEvent("POPUP_SAVED_IMAGE_CLICK_ENHANCE_IMAGE", Bundle())
                            activity.getViewModel().openEnhanceImage(currentUri)
                        }
                        "remove_object", "one_touch" -> {
                            FirebaseAnalytics.getInstance(activity).logEvent("POPUP_SAVED_IMAGE_CLICK_REMOVE_OBJECT", Bundle())
                            activity.getViewModel().openRemoveObject(currentUri)
                        }
                        "anime" -> activity.getViewModel().openAnime(currentUri)
                        "remove_background" -> activity.getViewModel().openRemoveBackground(currentUri)
                        "sky_wizard" -> activity.getViewModel().openSkyWizard(currentUri)
                        "restoration" -> activity.getViewModel().openRestoration(currentUri)
                    }
                }
                return Unit
            }
            1 -> {
                val recyclerViewGroup = o as ViewGroup
                val snackMessage = param1 as SnackMessage
                val snackView = snackMessage.snackMessageView
                val activity = param2 as Activity
                // With any other layout params type the margins are skipped, but the enter
                // animation and the hide timer below still run.
                val layoutParams = snackView.layoutParams as? ViewGroup.MarginLayoutParams
                if (layoutParams != null) {
                    val left = snackView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    val statusBarMargin =
                        snackView.context.resources.getDimensionPixelSize(R.dimen.snack_message_margin_status_bar)
                    val rect = Rect()
                    // The visible display frame starts below the status bar once the window is
                    // laid out, so its top equals the status bar inset.
                    activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                    var top = rect.top
                    // When the frame top is still 0, the system "status_bar_height" dimen is used.
                    // `getIdentifier` returns 0 when that name is missing, and then the app's own
                    // `R.dimen.status_bar_height` is used instead.
                    if (top <= 0) {
                        // No visible top inset yet, so read the status bar height resource
                        val resources = activity.resources
                        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
                        top = resources.getDimensionPixelSize(
                            if (identifier <= 0) R.dimen.status_bar_height else identifier
                        )
                    }
                    // Example: if `snack_message_margin_status_bar` is 12px and `top` is 72px, the
                    // top margin becomes 84px, while left, right and bottom all use `space_small`.
                    layoutParams.setMargins(
                        left,
                        statusBarMargin + top,
                        snackView.context.resources.getDimensionPixelSize(R.dimen.space_small),
                        snackView.context.resources.getDimensionPixelSize(R.dimen.space_small)
                    )
                }
                snackView.layoutParams = layoutParams
                snackView.startAnimation(snackMessage.enterAnimation)
                // The hide runnable is posted on the passed `ViewGroup`, not on the snack view, so
                // it runs from that group's queue after `duration` milliseconds.
                recyclerViewGroup.postDelayed(
                    snackMessage.hideRunnable,
                    snackMessage.duration
                )
                return Unit
            }
            2 -> {
                val view = o as View
                // `bind` expects this view to be the root of the super-erase onboarding layout.
                // The binding is returned to the caller.
                val binding = SuperEraseOnboardingBinding.bind(view)
                val onSwitch = param1 as (Boolean) -> Unit
                val activity = param2 as RemoveObjectActivity
                // Toggling the switch reports the new state to `onSwitch` before hiding the
                // onboarding. A tap on the root only hides it, without calling `onSwitch`.
                binding.onboardingSuperEraseSwitchView.setOnSwitchClickListener {
                    onSwitch(it)
                    activity.hideSuperEraseOnboarding()
                }
                binding.root.setOnClickListener { activity.hideSuperEraseOnboarding() }
                return binding
            }
            3 -> {
                // Handles a rewarded-ad result. On success the `param1` lambda runs; otherwise a
                // warning snack is shown, with log actions for shown, auto-dismiss and tap-close.
                // Arities 8 and 9 do the same for the editor and profile photo screens.
                val isSuccess = o as Boolean
                if (isSuccess) {
                    (param1 as () -> Any?).invoke()
                } else {
                    val builder = SnackMessageBuilder()
                    builder.type = SnackType.WARNING
                    val activity = param2 as RemoveObjectActivity
                    builder.message = activity.getString(R.string.toast_not_watch_ads)
                    builder.iconRes = R.drawable.ic_warning
                    builder.onShownCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.onDismissCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.onActionCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage(builder).show(activity)
                }
                return Unit
            }
            4 -> {
                val isSuccess = o as Boolean
                // A false result does nothing. On success the destination key picks which picker
                // and which result launcher of the home activity are used.
                if (isSuccess) {
                    val destination = param1 as String
                    when (destination) {
                        "remove_object" -> {
                            // `param2` is cast inside each case, so a destination with no case
                            // never touches it.
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "remove_object")
                            activity.removeObjectLauncher.launch(intent)
                        }
                        "remove_wire" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "remove_wire")
                            activity.removeObjectLauncher.launch(intent)
                        }
                        "remove_text" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "remove_text")
                            activity.removeObjectLauncher.launch(intent)
                        }
                        "one_touch" -> {
                            val activity = (param2 as HomeNavigator).activity
                            // "one_touch" opens the remove-object picker with the key
                            // "remove_object" and adds the tab extra "auto_ai".
                            val intent = ImagePickerActivity.newIntent(activity, "remove_object")
                            intent.putExtra("tab", "auto_ai")
                            activity.removeObjectLauncher.launch(intent)
                        }
                        "restyle" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "restyle")
                            activity.editorLauncher.launch(intent)
                        }
                        "editor" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "editor")
                            activity.editorLauncher.launch(intent)
                        }
                        "remove_background" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "remove_background")
                            activity.removeBackgroundLauncher.launch(intent)
                        }
                        "restoration" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "restoration")
                            activity.restorationLauncher.launch(intent)
                        }
                        "anime" -> {
                            // "anime" skips the image picker and any result launcher. It starts
                            // the effect selection screen directly and marks that no photo is
                            // selected yet.
                            val context: Context = (param2 as HomeNavigator).activity
                            val intent = Intent(context, EffectSelectionActivity::class.java)
                            intent.putExtra("extra_is_photo_selected", false)
                            context.startActivity(intent)
                        }
                        "passport_maker" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "passport_maker")
                            activity.editorLauncher.launch(intent)
                        }
                        "enhance_image" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "enhance_image")
                            activity.enhanceLauncher.launch(intent)
                        }
                        "sky_wizard" -> {
                            val activity = (param2 as HomeNavigator).activity
                            val intent = ImagePickerActivity.newIntent(activity, "sky_wizard")
                            // "sky_wizard" returns through the same launcher as "restoration".
                            activity.restorationLauncher.launch(intent)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                // The selected id is forwarded first, and the popup is dismissed afterwards.
                val service = o as BannerItem
                val onServiceSelected = param1 as (Any?) -> Any?
                onServiceSelected(service.id)
                val onDismiss = param2 as () -> Any?
                onDismiss()
                return Unit
            }
            6 -> {
                val lazyRow = o as LazyListScope
                val service = param1 as HomeServiceItem
                val list = service.items
                val onItemClick = param2 as (HomeServiceUseCaseItem) -> Unit
                // Lazy lists reject duplicate keys at runtime, so each use case id in
                // `service.items` must be unique.
                lazyRow.items(list, key = { it.id }) { item ->
                    app.banner.HomeServiceItem(item, onItemClick)
                }
                return Unit
            }
            7 -> {
                val offset = o as Density
                val configuration = param1 as Configuration
                // The state value is read at call time as a percentage of the screen width.
                // Example: 360dp at density 3 gives 1080px; a value of 50 gives 0.5, so x is 540.
                val f = ((param2 as State<*>).value as Number).toFloat() / 100f
                val screenWidthPx = with(offset) { configuration.screenWidthDp.dp.toPx() }
                // The fractional pixel is truncated toward zero, and the vertical offset is always
                // 0.
                return IntOffset((screenWidthPx * f).toInt(), 0)
            }
            8 -> {
                val isSuccess = o as Boolean
                if (isSuccess) {
                    (param1 as () -> Any?).invoke()
                } else {
                    val builder = SnackMessageBuilder()
                    builder.type = SnackType.WARNING
                    val activity = param2 as EditorActivity
                    builder.message = activity.getString(R.string.toast_not_watch_ads)
                    builder.iconRes = R.drawable.ic_warning
                    builder.onShownCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.onDismissCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.onActionCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage(builder).show(activity)
                }
                return Unit
            }
            9 -> {
                val isSuccess = o as Boolean
                if (isSuccess) {
                    (param1 as () -> Any?).invoke()
                } else {
                    val builder = SnackMessageBuilder()
                    builder.type = SnackType.WARNING
                    val activity = param2 as ProfilePhotoActivity
                    builder.message = activity.getString(R.string.toast_not_watch_ads)
                    builder.iconRes = R.drawable.ic_warning
                    builder.onShownCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    builder.onDismissCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    builder.onActionCallback = LogEventAction("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    SnackMessage(builder).show(activity)
                }
                return Unit
            }
            10 -> {
                // The dialog may be null. It is dismissed before any action is handled.
                val dialog = o as Dialog?
                dialog?.dismiss()
                val fragment = param1 as CropImageFragment
                val dialogCallback = param2 as ConfirmDialogState
                val callback: ConfirmAction = dialogCallback.action
                // Any action other than apply-crop only dismisses the dialog.
                if (callback is ApplyCropAction) {
                    val viewModel = fragment.viewModel
                    val rect = callback.rect
                    // `cropImage` suspends, so it is launched in the view model's scope. The crop
                    // therefore keeps running after the dialog is gone.
                    viewModel.viewModelScope.launch { viewModel.cropImage(rect) }
                }
                return Unit
            }
            11 -> {
                val dialog = o as Dialog?
                dialog?.dismiss()
                val fragment = param1 as EditBackgroundFragment
                val dialogCallback = param2 as ConfirmDialogState
                val callback: ConfirmAction = dialogCallback.action
                if (callback is ApplyBackgroundAction) {
                    val viewModel = fragment.viewModel
                    // `applyBackground` is called directly, with no coroutine launched here.
                    viewModel.applyBackground()
                }
                return Unit
            }
            else -> {
                val dialog = o as Dialog?
                dialog?.dismiss()
                val fragment = param1 as RemoveBackgroundMainEditorFragment
                val dialogCallback = param2 as ConfirmDialogState
                val callback = dialogCallback.action
                // This fallback passes the action on to the fragment without checking its type.
                fragment.onConfirmAction(callback)
                return Unit
            }
        }
    }
}
