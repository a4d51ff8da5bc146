/*
 * Builds a SENDTO intent and starts it from the given context, swallowing the case where no
 * activity can take it. Callers get no signal of whether a mail app opened.
 */
package sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's mail app on a new message, for feedback from the rating popup and settings. */
object EmailComposer {
    /** A new message with [subject]; nothing happens when no mail app is installed. */
    @JvmStatic
    fun composeEmail(context: Context, subject: String) {
        // The bare mailto: address leaves the recipient empty and limits the match to apps that
        // handle mail links.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No mail app: the feedback is skipped.
        }
    }
}
