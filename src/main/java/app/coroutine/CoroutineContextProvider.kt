/*
 * Implements UriConsumer by opening the home screen, with the photo attached as a share when there
 * is one.
 */
package app.coroutine

import android.content.Context
import android.content.Intent
import android.net.Uri
import common.UriConsumer
import ixvelio.app.remove.screen.home.HomeComposeActivity

/**
 * Takes the photo being edited to the home screen's tools (the Magic Cut banner of change
 * background): the photo goes in as an image shared to the app, so home offers the tools for it;
 * a sample photo (no uri) just opens home.
 */
class CoroutineContextProvider(private val context: Context) : UriConsumer {
    override fun accept(uri: Uri?) {
        val intent = Intent(context, HomeComposeActivity::class.java)
        // With a uri, the intent looks like an image shared from another app; the read grant lets
        // home open a content uri it could not read otherwise.
        if (uri != null) {
            intent.action = Intent.ACTION_SEND
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    }
}
