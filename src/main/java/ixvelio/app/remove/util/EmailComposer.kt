package ixvelio.app.remove.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import ixvelio.app.remove.R

/**
 * Opens the user's mail app on a feedback message to the app's support address, with the given
 * subject. Used by the rating popup (1–4 stars) and the settings feedback row. Callers named it
 * com.bumptech.glide.EmailComposer, a package it was misplaced into.
 */
object EmailComposer {
    @JvmStatic
    fun composeEmail(context: Context, subject: String) {
        // mailto: limits the chooser to mail apps.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email)))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.feedback_no_email_app, Toast.LENGTH_SHORT).show()
        }
    }
}
