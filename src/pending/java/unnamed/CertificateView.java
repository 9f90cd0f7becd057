/*
 * Exposes a certificate's subject name, issuer name and native to-be-signed part.
 */
package unnamed;

import org.bouncycastle.asn1.x500.X500Name;

public interface CertificateView {
    X500Name getSubjectX500Name();

    X500Name getIssuerX500Name();

    NativeTbsCertificate getTBSCertificateNative();
}
