package common

import android.os.Binder

/** The binder that AliveMonitorService hands to clients that bind to it; it carries no calls. */
class ViewportViewModel : Binder()
