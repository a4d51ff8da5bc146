/*
 * Routes one result to a picker action chosen by the integer key fixed at construction. The result
 * must have the type that key expects (Boolean for keys 0, 1 and 3, CombinedLoadStates for 2,
 * PermissionOption for any other key), or the cast throws ClassCastException. Boolean results go
 * to onBoolean, which switches on the same key again. A PermissionOption result can create a key-3
 * callback, so the answer to a permission request comes back through this class.
 */
package ixvelio.app.remove.screen.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.update

internal class ImagePickerCallback(
    private val activity: ImagePickerActivity, private val key: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (key) {
            KEY_RELOAD_IF_GRANTED -> {
                onBoolean(result as Boolean)
            }
            KEY_UPDATE_LOADING_STATE -> {
                onBoolean(result as Boolean)
            }
            KEY_LOAD_ALBUM_COMPLETE -> {
                val event = result as CombinedLoadStates
                // Only a finished append triggers a rebuild, so the controller's addModels runs
                // again once the last page of the album has loaded.
                if (event.append.endOfPaginationReached) {
                    activity.imagePickerController.requestModelBuild()
                }
            }
            KEY_CLEAR_PERMISSION_REQUEST -> {
                onBoolean(result as Boolean)
            }
            else -> {
                // Ordinal 0 asks for permissions again and routes the answer to key 3; ordinal 1
                // opens this app's system settings page; any other ordinal does nothing.
                when ((result as PermissionOption).ordinal) {
                    KEY_ACTIVITY_STARTED -> {
                        activity.permissionHelper.requestPermissions(
                            ImagePickerCallback(activity, KEY_CLEAR_PERMISSION_REQUEST), false
                        )
                    }
                    KEY_FRAGMENTS_CREATED -> {
                        activity.startActivity(
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts(
                                    "package",
                                    activity.packageName, null
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    private fun onBoolean(flag: Boolean) {
        when (key) {
            KEY_RELOAD_IF_GRANTED -> {
                if (flag) {
                    activity.getViewModel().reloadSelection()
                }
            }
            KEY_UPDATE_LOADING_STATE -> {
                // The flag is ignored: any result sets the loading state to true, which is what
                // collectSelection suspends on.
                activity.getViewModel().isLoadingState.update { true }
            }
            else -> {
                // Key 3 shows the update-permission layout exactly when media access is partial,
                // and also reloads the selection on a true result; binding must be non-null here,
                // or !! throws.
                val permissionDialog = activity.binding!!
                permissionDialog.layoutUpdatePermission.isVisible =
                    activity.permissionHelper.isPartialMediaAccess()
                if (flag) {
                    activity.getViewModel().reloadSelection()
                }
            }
        }
    }

    companion object {
        private const val KEY_RELOAD_IF_GRANTED = 0
        private const val KEY_LOAD_ALBUM_COMPLETE = 2

        private const val KEY_ACTIVITY_STARTED = 0
        private const val KEY_FRAGMENTS_CREATED = 1

        private const val KEY_CLEAR_PERMISSION_REQUEST = 3
        private const val KEY_UPDATE_LOADING_STATE = 1
    }
}
