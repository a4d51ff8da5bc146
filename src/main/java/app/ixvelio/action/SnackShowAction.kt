package app.ixvelio.action

import android.app.Activity
import app.ixvelio.ui.SnackMessage

/**
 * Runs once the snack message is about to be drawn (kind 1): plays its enter animation and
 * schedules its own hiding after the message's duration. Nothing happens if [activity] is already
 * finishing.
 */
class SnackShowAction(
    private val kind: Int,
    private val snack: SnackMessage,
    private val activity: Activity,
) : Runnable {
    override fun run() {
        if (kind != 1 || activity.isFinishing) {
            return
        }
        snack.snackMessageView.startAnimation(snack.enterAnimation)
        snack.rootView.postDelayed(snack.hideRunnable, snack.duration)
    }
}
