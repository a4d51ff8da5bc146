/*
 * Creates notification channels through the stored context. It does nothing below Android 8 or
 * when the notification service is missing.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Creates the app's notification channels. The application creates two at start:
 * "general_channel_id" (importance 3, default) and "news_channel_id" (importance 4, high).
 */
class NotificationHelper(val context: Context) {

    /**
     * Creates (or updates the name and description of) one channel. Channels exist from Android 8
     * (API 26); below that there is nothing to create.
     */
    fun createChannel(channelId: String, name: String, description: String?, importance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // A missing notification service ends the call quietly instead of throwing on the cast.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
        val channel = NotificationChannel(channelId, name, importance)
        // A null description leaves the channel without one; the name and importance are always
        // set.
        if (description != null) {
            channel.description = description
        }
        manager.createNotificationChannel(channel)
    }
}
