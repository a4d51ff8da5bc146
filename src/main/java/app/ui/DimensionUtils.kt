/*
 * Status-bar colour and icon-contrast helper used by the tutorials.
 */
package app.ui

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The status-bar helper of the screens' tutorials (the same as zd.DimensionUtils.setStatusBarColor,
 * which stays out of the build).
 */
object DimensionUtils {
    /**
     * Tints the status bar with [colorRes] and sets or clears its light (dark-icon) appearance,
     * keeping the other system UI flags; does nothing when the activity has no window.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setStatusBarColor(activity: Activity, colorRes: Int, lightStatusBar: Boolean) {
        val window = activity.window ?: return
        // Read first so only the light-status-bar bit changes; for example, flags 0x2400 with
        // lightStatusBar false become 0x0400.
        val visibility = window.decorView.systemUiVisibility
        // colorRes is a colour resource id, resolved against the activity's theme.
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        window.decorView.systemUiVisibility =
            if (lightStatusBar) visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else visibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
