package unnamed;

import android.content.Context;

import com.hihonor.framework.common.StrictHostnameVerifier;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/** TLS socket factory whose SSL context trusts what SecureX509TrustManager trusts; one app-wide instance. */
public final class SslHelper extends SSLSocketFactory {
    public static final String logTag = "SecureSSLSocketFactory";
    public static final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier();
    public static volatile SslHelper instance;
    public Context context;
    private final SSLSocketFactory delegate;

    public SslHelper(Context context) throws KeyManagementException, NoSuchAlgorithmException {
        this.context = context == null ? null : context.getApplicationContext();
        TrustManager trustManager;
        try {
            trustManager = new SecureX509TrustManager(context);
        } catch (GeneralSecurityException e) {
            throw new KeyManagementException(e);
        }
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new TrustManager[] {trustManager}, new SecureRandom());
        delegate = ssl.getSocketFactory();
    }

    public static SSLSocketFactory getSocketFactory(Context context) throws GeneralSecurityException {
        return new SslHelper(context);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return delegate.createSocket(s, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
