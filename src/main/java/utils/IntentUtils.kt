/*
 * Reads EXTRA_STREAM from a share intent. A multiple-send intent is read as a list. Any other
 * action, or no action, is read first as one Uri and then as a list. Each read uses the typed
 * getter on Android 13 and later, and before that the deprecated untyped one with a cast.
 */
package utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable

/**
 * The image URIs another app shared in: the single EXTRA_STREAM of ACTION_SEND or the list of
 * ACTION_SEND_MULTIPLE. Null when the intent carries no stream.
 */
fun getUriListFromIntent(intent: Intent): List<Uri>? {
    val uris: List<Uri>? =
        when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> streamList(intent)
            else -> streamUri(intent)?.let { listOf(it) } ?: streamList(intent)
        }
    // An empty list also comes back as null, so callers need to test only for null.
    return uris?.takeIf { it.isNotEmpty() }
}

@Suppress("DEPRECATION")
private fun streamUri(intent: Intent): Uri? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
    } else {
        intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
    }

@Suppress("DEPRECATION")
private fun streamList(intent: Intent): List<Uri>? =
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)
        } else {
            // Entries that are not a Uri are dropped; if none remain, the check above turns the
            // empty list into null.
            intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.filterIsInstance<Uri>()
        }
    } catch (e: ClassCastException) {
        // EXTRA_STREAM held a single Uri, not a list.
        null
    }
