/*
 * Presents a CrlMatcher as an X509CRLSelector. When the matcher's selector is itself an
 * X509CRLSelector, its criteria are copied so the inherited getters report them. match is still
 * decided by the matcher, not by the copied criteria.
 */
package unnamed;

import java.security.cert.CRL;
import java.security.cert.CRLSelector;
import java.security.cert.X509CRLSelector;

public final class CrlSelectorWrapper extends X509CRLSelector {
    public final CrlMatcher delegate;

    public CrlSelectorWrapper(CrlMatcher crlMatcher) {
        this.delegate = crlMatcher;
        CRLSelector cRLSelector = crlMatcher.selector;
        if (cRLSelector instanceof X509CRLSelector) {
            X509CRLSelector x509CRLSelector = (X509CRLSelector) cRLSelector;
            setCertificateChecking(x509CRLSelector.getCertificateChecking());
            setDateAndTime(x509CRLSelector.getDateAndTime());
            setIssuers(x509CRLSelector.getIssuers());
            setMinCRLNumber(x509CRLSelector.getMinCRL());
            setMaxCRLNumber(x509CRLSelector.getMaxCRL());
        }
    }

    @Override
    public final boolean match(CRL crl) {
        CrlMatcher delegate = this.delegate;
        if (delegate == null) {
            return crl != null;
        }
        return delegate.match(crl);
    }
}
