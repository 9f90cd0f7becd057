/*
 * An X509CertSelector that copies every criterion of a wrapped X509 selector into itself, but
 * decides match by asking the wrapped selector. Because of the copy, the getters of this object
 * report the wrapped selector's criteria. When the wrapped selector is not an X509CertSelector,
 * nothing is copied and the criteria stay unset.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertSelector;
import java.security.cert.Certificate;
import java.security.cert.X509CertSelector;

public final class WrappedCertSelector extends X509CertSelector {
    public final CertSelectorHolder selector;

    public WrappedCertSelector(CertSelectorHolder certSelectorHolder) {
        this.selector = certSelectorHolder;
        // The holder is dereferenced here, so a null holder throws NullPointerException during
        // construction.
        CertSelector certSelector = certSelectorHolder.selector;
        if (certSelector instanceof X509CertSelector) {
            X509CertSelector x509CertSelector = (X509CertSelector) certSelector;
            setAuthorityKeyIdentifier(x509CertSelector.getAuthorityKeyIdentifier());
            setBasicConstraints(x509CertSelector.getBasicConstraints());
            setCertificate(x509CertSelector.getCertificate());
            setCertificateValid(x509CertSelector.getCertificateValid());
            setKeyUsage(x509CertSelector.getKeyUsage());
            setMatchAllSubjectAltNames(x509CertSelector.getMatchAllSubjectAltNames());
            setPrivateKeyValid(x509CertSelector.getPrivateKeyValid());
            setSerialNumber(x509CertSelector.getSerialNumber());
            setSubjectKeyIdentifier(x509CertSelector.getSubjectKeyIdentifier());
            setSubjectPublicKey(x509CertSelector.getSubjectPublicKey());
            // These setters declare IOException for encoded or named values they cannot parse.
            // Such a failure becomes an IllegalStateException prefixed "base selector invalid: "
            // that keeps the cause.
            try {
                setExtendedKeyUsage(x509CertSelector.getExtendedKeyUsage());
                // Issuer and subject are copied in encoded byte form.
                setIssuer(x509CertSelector.getIssuerAsBytes());
                setNameConstraints(x509CertSelector.getNameConstraints());
                setPathToNames(x509CertSelector.getPathToNames());
                setPolicy(x509CertSelector.getPolicy());
                setSubject(x509CertSelector.getSubjectAsBytes());
                setSubjectAlternativeNames(x509CertSelector.getSubjectAlternativeNames());
                setSubjectPublicKeyAlgID(x509CertSelector.getSubjectPublicKeyAlgID());
            } catch (IOException e) {
                throw new IllegalStateException(CodeUtils.appendErrorMessage(e, new StringBuilder("base selector invalid: ")), e);
            }
        }
    }

    @Override
    public final boolean match(Certificate certificate) {
        CertSelectorHolder certSelectorHolder = this.selector;
        if (certSelectorHolder == null) {
            // With no holder, any non-null certificate matches and null does not.
            return certificate != null;
        }
        return certSelectorHolder.selector.match(certificate);
    }
}
