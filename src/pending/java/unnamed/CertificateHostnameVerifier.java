/*
 * Checks a TLS host name against the peer's first certificate using HostnameChecker.check. The
 * host is accepted when the check returns normally, and rejected, with the message logged, when
 * any SSLException is thrown.
 */
package unnamed;

import android.util.Log;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertificateHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(final String domain, final SSLSession sslSession) {
        try {
            final X509Certificate x509certificate =
                (X509Certificate) sslSession.getPeerCertificates()[0];
            if (Log.isLoggable("rm2", Log.DEBUG)) {
                x509certificate.getSubjectDN().getName();
            }

            HostnameChecker.check(domain, x509certificate);

            return true;
        } catch (SSLException exception) {
            PageTracker.log("",
                    "SSLException : " + exception.getMessage());
            return false;
        }
    }
}
