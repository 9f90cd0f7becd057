/*
 * Builds TLS socket factories whose only trust manager is a SecureX509TrustManager made from the
 * given context, passing the resulting SSLSocketFactory to TlsCipherSocketFactory. trustingFactory
 * is static because it must run before the superclass constructor it feeds. A strict hostname
 * verifier is held as a shared constant.
 */
package unnamed;

import android.content.Context;

import com.hihonor.framework.common.StrictHostnameVerifier;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** TLS socket factory whose SSL context trusts what SecureX509TrustManager trusts; one app-wide instance. */
public final class SslHelper extends TlsCipherSocketFactory {
    public static final String logTag = "SecureSSLSocketFactory";
    public static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();
    public static volatile SslHelper instance;
    public Context context;

    public SslHelper(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        super(trustingFactory(context));
        // Only the application context is kept; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    private static SSLSocketFactory trustingFactory(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        TrustManager trustManager;
        try {
            trustManager = new SecureX509TrustManager(context);
        } catch (GeneralSecurityException e) {
            // Trust manager setup failures are rewrapped as KeyManagementException to fit the
            // constructor's declared exceptions.
            throw new KeyManagementException(e);
        }
        SSLContext ssl = SSLContext.getInstance("TLS");
        // A null key manager array means no client certificate is offered.
        ssl.init(null, new TrustManager[] {trustManager}, new SecureRandom());
        return ssl.getSocketFactory();
    }

    public static SSLSocketFactory getSocketFactory(Context context) throws GeneralSecurityException {
        // Each call builds a new instance; the static instance field is not set here.
        return new SslHelper(context);
    }
}
