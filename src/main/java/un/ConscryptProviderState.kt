/*
 * A getter rather than a stored value, so each read asks okhttp's ConscryptPlatform again.
 */
package un

import okhttp3.internal.platform.ConscryptPlatform

/** Whether Conscrypt is on the class path and recent enough (okhttp's own check). */
object ConscryptProviderState {
    val supported: Boolean
        get() = ConscryptPlatform.isSupported
}
