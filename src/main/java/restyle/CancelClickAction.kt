/*
 * Logs a POPUP_BACK_CLICK_CANCEL analytics event when invoked. CANCEL_ACTION is a shared instance
 * that holds no state.
 */
package restyle

import androidx.core.os.bundleOf
import analytics.Analytics

internal class CancelClickAction : () -> Unit {
    override fun invoke() {
        val bundle = bundleOf("session_id" to "")
        Analytics.getInstance().logEvent("POPUP_BACK_CLICK_CANCEL", bundle)
    }

    companion object {
        @JvmField
        val CANCEL_ACTION = CancelClickAction()
    }
}
