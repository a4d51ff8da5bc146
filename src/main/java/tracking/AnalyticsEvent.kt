package tracking

import analytics.Analytics
import android.os.Bundle

/**
 * A callback that logs one analytics event, with no parameters, each time it runs; the snack
 * messages use it for their shown, dismissed and action events.
 */
class AnalyticsEvent(private val name: String) : () -> Unit {
    override fun invoke() {
        Analytics.getInstance().logEvent(name, Bundle())
    }
}
