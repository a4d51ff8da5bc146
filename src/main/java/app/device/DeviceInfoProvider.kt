package app.device

import android.app.Application

/** Device details for the app (a Koin single). */
class DeviceInfoProvider(val application: Application)
