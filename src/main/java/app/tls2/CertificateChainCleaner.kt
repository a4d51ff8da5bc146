/*
 * Lets OkHttp clean a server certificate chain by passing it to the platform's
 * X509TrustManagerExtensions, which returns the trusted chain for the hostname. A trust failure
 * becomes an SSLPeerUnverifiedException. Equality and hashing use the trust manager's identity, so
 * two cleaners built on the same trust manager instance are interchangeable.
 */
package app.tls2

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class CertificateChainCleaner(
    val trustManager: X509TrustManager,
    val trustExtensions: X509TrustManagerExtensions
) : okhttp3.internal.tls.CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // The cast assumes every certificate in the chain is an X509Certificate.
        val certificates: Array<X509Certificate> = (chain as Collection<X509Certificate>)
            .toTypedArray<X509Certificate>()

        try {
            return trustExtensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (e: CertificateException) {
            // initCause keeps the original CertificateException reachable for callers.
            var ssle = SSLPeerUnverifiedException(e.message)
            ssle.initCause(e)
            throw ssle
        }

    }

    override fun equals(`other`: Any?): Boolean {
        return `other` is CertificateChainCleaner && `other`.trustManager === trustManager
    }

    /**
     * Matches equals, which compares the trust manager by reference.
     */
    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
