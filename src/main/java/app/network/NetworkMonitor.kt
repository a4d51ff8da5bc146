package app.network

import android.content.Context

/** Watches the device's network (a Koin single). */
class NetworkMonitor(val context: Context)
