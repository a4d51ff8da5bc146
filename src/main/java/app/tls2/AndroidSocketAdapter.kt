/*
 * Adapts platform SSLSockets to the SocketAdapter interface through android.net.ssl.SSLSockets and
 * the socket's own application protocol parameters. isSupported gates use on MIN_API_LEVEL, and
 * isSupportedSocket filters sockets. setProtocols writes the ALPN protocol list, and
 * getSelectedProtocol reads the negotiated one back.
 */
package app.tls2

import android.net.ssl.SSLSockets
import java.io.IOException
import javax.net.ssl.SSLSocket
import jm.ApiLevel
import km.toStringList

internal class AndroidSocketAdapter : SocketAdapter {

    companion object {
        @JvmField
        val MIN_API_LEVEL = ApiLevel(29, 0)
    }

    override fun isSupportedSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val applicationProtocol = socket.applicationProtocol
        // Null and an empty string both map to null, so callers see a single "none negotiated"
        // value.
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else {
            applicationProtocol
        }
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        try {
            c9.SocketCompat.prepare(socket)
            val sslParameters = socket.sslParameters
            // The parameters are read, changed and set back, because the change reaches the socket
            // only on assignment.
            sslParameters.applicationProtocols = toStringList(protocols).toTypedArray<String>()
            socket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    override val isSupported: Boolean
        get() = MIN_API_LEVEL.isSupported()
}
