/*
 * Answers from the active network's info alone; the result is false when there is no connectivity
 * service or no active network.
 */
package app.remove.editor

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device has a network that reaches the internet; the editor checks it before a call. */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    @Suppress("DEPRECATION")
    return manager.activeNetworkInfo?.isConnected == true
}
