/*
 * Implements SocketAdapter for Conscrypt sockets, with support reported by ConscryptProviderState.
 * For any other socket, protocol reads and writes are skipped, and getSelectedProtocol returns
 * null.
 */
package app.tls2

import javax.net.ssl.SSLSocket
import km.toStringList
import org.conscrypt.Conscrypt
import un.ConscryptProviderState

internal class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupportedSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? = if (isSupportedSocket(socket)) {
        Conscrypt.getApplicationProtocol(socket)
    } else {
        null
    }

    override fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>) {
        if (isSupportedSocket(socket)) {
            // Session tickets are switched on for every supported socket before its protocol list
            // is set.
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, toStringList(protocols).toTypedArray<String>())
        }
    }

    override val isSupported: Boolean
        get() = ConscryptProviderState.supported

}
