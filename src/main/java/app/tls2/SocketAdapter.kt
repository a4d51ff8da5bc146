/*
 * Abstracts ALPN setup and lookup over different TLS socket providers.
 */
package app.tls2

import javax.net.ssl.SSLSocket

/**
 * One kind of TLS socket (platform, Conscrypt, BouncyCastle) whose ALPN protocols can be set and
 * read back.
 */
interface SocketAdapter {
    /** Whether this kind of socket can be had on this runtime at all. */
    val isSupported: Boolean

    /**
     * Asks about one socket's type, whereas isSupported asks about the runtime.
     */
    fun isSupportedSocket(socket: SSLSocket): Boolean

    /** The protocol the handshake settled on, or null when none was. */
    fun getSelectedProtocol(socket: SSLSocket): String?

    fun setProtocols(socket: SSLSocket, hostname: String?, protocols: List<String>)
}
