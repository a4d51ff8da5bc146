/*
 * A bound service that returns the same binder object to every client that binds and ignores start
 * commands. When the user removes the app's task, it logs the event and stores false under the
 * "first_launch" preference before calling the base class.
 */
package ixvelio.app.remove.util

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.coroutine.PreferenceHelper
import common.ViewportViewModel
import appcontext.AppContextHolder
import timber.log.Timber
import ixvelio.app.remove.IxveLioApplication

class AliveMonitorService : Service() {
    val binder = ViewportViewModel()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.run {
            tag("LogService")
            e(null as Throwable?, "onTaskRemoved")
        }
        IxveLioApplication.instance
        val context = AppContextHolder.get()
        PreferenceHelper.putBoolean(context, "first_launch", false)
        super.onTaskRemoved(rootIntent)
    }
}
