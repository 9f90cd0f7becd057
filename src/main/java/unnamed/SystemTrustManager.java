/*
 * X509TrustManager that passes client and server chain checks to the first X509TrustManager from a
 * default-algorithm TrustManagerFactory initialized with a null KeyStore. The delegate is resolved
 * while the instance is constructed, so a missing delegate fails construction with
 * IllegalStateException rather than failing a later check.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemTrustManager implements X509TrustManager {
    // Certificates are checked against the platform's default trust store
    private final X509TrustManager delegate = defaultTrustManager();

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first manager of the X509 type wins; if none is present, the throw after the try
            // block runs.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Security exceptions are wrapped with their cause kept, so construction fails with an
            // unchecked exception.
            throw new IllegalStateException("Default trust manager unavailable", e);
        }
        throw new IllegalStateException("Default trust manager unavailable");
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.delegate.checkClientTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        this.delegate.checkServerTrusted(chain, authType);
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        // An empty array is returned instead of the delegate's issuers; chain validation itself
        // still goes through the delegate.
        return new X509Certificate[0];
    }
}
