/*
 * Passes a result value to the editor fragment's view model. The integer type fixed at
 * construction decides how the value is handled. Types 0 to 5 treat the value as a nullable
 * bitmap. Any other type treats it as a Boolean: it either exports the editor bitmap again through
 * a type-5 handler or shows a warning toast.
 */
package app.removebg

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import analytics.LogEventAction as TrackingEvent
import app.ixvelio.ui.SnackMessage as CustomToast
import app.ixvelio.ui.SnackMessageBuilder as ToastConfig
import app.ixvelio.ui.SnackType as ToastType
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

class BitmapResultHandler(
    private val fragment: RemoveBackgroundMainEditorFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // The cast makes this call resolve to the Bitmap? overload below instead of back to
            // this method. A non-bitmap value throws at the cast.
            0, 1, 2, 3, 4, 5 -> invoke(value as Bitmap?)
            else -> {
                // Result of the rewarded ad: export the edited bitmap or warn the user
                val watched = value as Boolean
                if (watched) {
                    // The exported bitmap arrives at a type-5 handler, which falls to the else
                    // branch of the Bitmap overload and applies it as a mask.
                    fragment.binding.editor.exportBitmap(BitmapResultHandler(fragment, 5))
                } else {
                    val config = ToastConfig()
                    config.type = ToastType.WARNING
                    config.message = fragment.getString(R.string.toast_not_watch_ads)
                    config.iconRes = R.drawable.ic_warning
                    config.launchEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    config.autoDismissEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    config.tapCloseEvent = TrackingEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    CustomToast(config).show(fragment.requireActivity())
                }
            }
        }
    }

    fun invoke(bitmap: Bitmap?) {
        // Every branch ignores a null bitmap. Types 1 and 4 launch a job in viewModelScope, so the
        // work continues after this call returns and is cancelled with the view model.
        when (type) {
            0 -> {
                if (bitmap != null) {
                    fragment.viewModel.applyMask(bitmap)
                }
            }
            1 -> {
                if (bitmap != null) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        RemoveBackgroundJob(viewModel, bitmap).run()
                    }
                }
            }

            2, 3 -> {
                if (bitmap != null) {
                    fragment.viewModel.applyMask(bitmap)
                }
            }
            4 -> {
                if (bitmap != null) {
                    val viewModel = fragment.viewModel
                    viewModel.viewModelScope.launch {
                        CropAndSaveJob(viewModel, bitmap).run()
                    }
                }
            }
            else -> {
                if (bitmap != null) {
                    fragment.viewModel.applyMask(bitmap)
                }
            }
        }
    }
}
