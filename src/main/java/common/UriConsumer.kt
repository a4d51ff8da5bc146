/*
 * A fun interface, so a lambda can implement it; accept must allow null.
 */
package common

import android.net.Uri

/** Takes a photo's uri (null for a sample photo, which has none). */
fun interface UriConsumer {
    fun accept(uri: Uri?)
}
