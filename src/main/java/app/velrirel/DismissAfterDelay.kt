/*
 * Waits three seconds, then dismisses the loading dialog, even if state is already saved.
 */
package app.velrirel

import kotlinx.coroutines.delay
import popup.LoadingDialogFragment

class DismissAfterDelay(
    private val dialog: LoadingDialogFragment,
) {
    suspend fun run() {
        delay(3000L)
        dialog.dismissAllowingStateLoss()
    }
}
