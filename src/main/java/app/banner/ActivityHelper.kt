/*
 * Sends the two home-screen service tap events to Firebase Analytics, each carrying the tapped
 * service under service_name.
 */
package app.banner

import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/** Analytics for the home screen's service clicks. */
class ActivityHelper {
    /** A service tapped on the home page. */
    fun logServiceClick(service: String) {
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_SERVICE", bundleOf("service_name" to service))
    }

    /** A service tapped in the service selector popup. */
    fun logPopupServiceClick(service: String) {
        // Same parameter as the home tap; only the event name tells the two sources apart in
        // reports.
        Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_SERVICE", bundleOf("service_name" to service))
    }
}
