/*
 * Wraps one analytics event name as a no-argument function, for use as a callback.
 */
package analytics

import android.os.Bundle

/** Logs the analytics event [event] (no parameters) each time it is invoked. */
class LogEventAction(private val event: String) : () -> Unit {
    /**
     * A new empty Bundle on each call.
     */
    override fun invoke() {
        Analytics.getInstance().logEvent(event, Bundle())
    }
}
