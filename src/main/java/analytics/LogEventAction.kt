package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import appcontext.AppContextHolder

/** Logs [event] to analytics when invoked (a snack message's shown / closed callbacks). */
class LogEventAction(private val event: String) : () -> Unit {
    override fun invoke() {
        FirebaseAnalytics.getInstance(AppContextHolder.get()).logEvent(event, Bundle())
    }
}
