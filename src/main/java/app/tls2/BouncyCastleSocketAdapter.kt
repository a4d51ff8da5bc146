/*
 * Lets BouncyCastle JSSE sockets take part in ALPN through the SocketAdapter interface, reading
 * and writing application protocols through BCSSLSocket parameters. isSupported depends on
 * BouncyCastleProviderState, and setProtocols ignores sockets that are not BCSSLSocket.
 */
package app.tls2

import javax.net.ssl.SSLSocket
import km.toStringList
import org.bouncycastle.jsse.BCSSLSocket
import un.BouncyCastleProviderState

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupportedSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        // The cast is unchecked, so a socket that isSupportedSocket rejects throws
        // ClassCastException here.
        val applicationProtocol = (socket as BCSSLSocket).applicationProtocol
        return if (applicationProtocol == null || applicationProtocol == "") {
            null
        } else {
            applicationProtocol
        }
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (isSupportedSocket(socket)) {
            val bcSocket = socket as BCSSLSocket
            // The parameters are read, changed and set back, as the change applies only on
            // assignment.
            val parameters = bcSocket.parameters
            parameters.applicationProtocols = toStringList(protocols).toTypedArray<String>()
            bcSocket.parameters = parameters
        }
    }

    override val isSupported: Boolean
        get() = BouncyCastleProviderState.Companion.isSupported()
}
