/*
 * Contract for finding the CA certificate that issued and signed a given certificate, or null when
 * none is known.
 */
package app.tls;

import java.security.cert.X509Certificate;

public interface CertificateIssuerLookup {

    X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate);
}
