/*
 * Dispatches one untyped callback value by an action code fixed at construction: the activity
 * builds one instance per Listener constant and uses it as a click listener, a color callback or a
 * flow collector. invoke casts its argument to the type that code expects (View, SaveState, Int?,
 * Boolean or String) and then updates the activity's binding or view model.
 */
package ixvelio.app.remove.screen.profilephoto

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.os.bundleOf
import kotlinx.coroutines.flow.update

class ProfilePhotoActionHandler(
    private val actionType: Int,
    private val activity: ProfilePhotoActivity
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Any code without its own branch falls to else, which, like RETRY, casts to View and
        // reloads; a value of the wrong type fails the cast with ClassCastException.
        when (actionType) {
            ProfilePhotoActivity.Listener.RETRY -> {
                onViewClick((p1 as View))
            }

            ProfilePhotoActivity.Listener.DEFAULT_SAVE -> {
                val state = p1 as SaveState
                val result = state.result
                when (state.status) {
                    SaveStatus.SAVED -> {
                        activity.showSavedImagePopup(result, null, null)
                        // Resetting status to NONE means the current value of saveState no longer
                        // carries SAVED, so a later collection does not show the popup again.
                        activity.viewModel.saveState.update { it.copy(status = SaveStatus.NONE) }
                    }

                    SaveStatus.SHARED -> {
                        // result may be null, and then a null Uri is passed to shareImage.
                        activity.shareImage(result?.savedUri)
                        activity.viewModel.saveState.update { it.copy(status = SaveStatus.NONE) }
                    }

                    else -> {}
                }
            }

            ProfilePhotoActivity.Listener.DEFAULT_COUNTER -> {
                val counter = p1 as Int?
                if (activity.viewModel.isCounterExceeded("passport_maker")) {
                    activity.binding.counter.isVisible = false
                    activity.binding.diamond.isVisible = true
                } else {
                    activity.binding.counter.isVisible = counter != null
                    activity.binding.diamond.isVisible = false
                    activity.binding.counter.text = counter?.toString().orEmpty()
                }
            }

            ProfilePhotoActivity.Listener.DEFAULT_VALUE -> {
                val visible: Boolean = p1 as Boolean
                activity.binding.retryLayout.isVisible = visible
            }

            ProfilePhotoActivity.Listener.DEFAULT_COLOR -> {
                val color: String = p1 as String
                // Color.parseColor accepts strings such as "#RRGGBB" and throws
                // IllegalArgumentException on any unparseable string, before the analytics event
                // is logged.
                activity.binding.imBackground.setCardBackgroundColor(Color.parseColor(color))
                val bundle = bundleOf("color" to color)
                Analytics.getInstance().logEvent("PROFILE_PHOTO_CLICK_COLOR", bundle)
            }

            ProfilePhotoActivity.Listener.BACK -> {
                p1 as View
                // finish() does not stop this method, so the back event is still logged
                // afterwards.
                activity.finish()
                val bundle = Bundle()
                Analytics.getInstance().logEvent("PROFILE_PHOTO_CLICK_BACK", bundle)
            }

            else -> {
                onViewClick((p1 as View))
            }
        }
    }

    private fun onViewClick(view: View) {
        activity.viewModel.load()
    }

}
