/*
 * Turns on TLS session tickets for one socket through the platform SSLSockets call.
 */
package c9

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

object SocketCompat {
    /** Readies a platform socket for the TLS extensions: session tickets on. */
    @SuppressLint("NewApi")
    @JvmStatic
    fun prepare(socket: SSLSocket) {
        // SSLSockets needs API 29, so the caller must check the API level first.
        SSLSockets.setUseSessionTickets(socket, true)
    }
}
