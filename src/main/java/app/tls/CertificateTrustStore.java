/*
 * Indexes trusted CA certificates by subject name so that a certificate's issuer can be resolved
 * while building a chain. The constructor groups certificates that share a subject into
 * insertion-ordered sets. findByIssuerAndSignature takes the set keyed by the certificate's issuer
 * name and returns the first member whose public key verifies the signature. Equality and hashing
 * depend only on that map.
 */
package app.tls;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateTrustStore implements CertificateIssuerLookup {
    /**
     * Keys are the CA subject names, matched later against a certificate's issuer name; each set
     * keeps constructor order and holds a duplicate certificate only once.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsByIssuer;

    public CertificateTrustStore(X509Certificate... caCerts) {
        LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();
        // Several CAs can share a subject name with different keys, so each name maps to a set and
        // not to a single certificate.
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Set<X509Certificate> certs = certsBySubject.get(subjectX500Principal);
            if (certs == null) {
                certs = new LinkedHashSet<>();
                certsBySubject.put(subjectX500Principal, certs);
            }
            certs.add(caCert);
        }
        this.certsByIssuer = certsBySubject;
    }

    @Override // app.tls.CertificateIssuerLookup
    public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> set = this.certsByIssuer.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        // A name match alone is not enough; the signature check picks the CA whose key actually
        // signed the certificate, and null results when no key verifies.
        for (X509Certificate caCert : set) {
            try {
                cert.verify(caCert.getPublicKey());
                return caCert;
            } catch (Exception ignored) {
                // not signed by this certificate, try the next one
            }
        }
        return null;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof CertificateTrustStore) {
            return Objects.equals(((CertificateTrustStore) obj).certsByIssuer, this.certsByIssuer);
        }
        return false;
    }

    public final int hashCode() {
        return this.certsByIssuer.hashCode();
    }
}
