/*
 * The answer comes from okhttp's platform class through a companion function, read on each call.
 */
package un

import okhttp3.internal.platform.BouncyCastlePlatform

/** Whether BouncyCastle's JSSE provider is on the class path (okhttp's own check). */
class BouncyCastleProviderState {
    companion object {
        fun isSupported(): Boolean = BouncyCastlePlatform.isSupported
    }
}
