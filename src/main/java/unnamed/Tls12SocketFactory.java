/*
 * Wraps another SSLSocketFactory. Every socket it hands out has its enabled cipher suites cut down
 * by a substring filter, then its protocols set to TLSv1.2 alone. The filter is applied afresh to
 * the delegate's default list on each socket creation and on each getDefaultCipherSuites call, so
 * the enabled list always follows the delegate. Non-SSL sockets from the delegate pass through
 * untouched.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * SSLSocketFactory wrapper that drops cipher suites matching a name filter and limits SSL sockets
 * to TLSv1.2.
 */
public final class Tls12SocketFactory extends SSLSocketFactory {
    /**
     * Creates every socket and supplies both suite lists before they are filtered.
     */
    public final SSLSocketFactory delegate;
    public final boolean enforceTls;

    public Tls12SocketFactory(final SSLSocketFactory delegate) {
        this.delegate = delegate;
        // Always true, so every SSL socket from this factory is limited to TLSv1.2.
        this.enforceTls = true;
    }

    /**
     * Case-sensitive substring test on the suite name. Any name containing "CBC" or "TLS_RSA" is
     * also rejected.
     */
    public static boolean isWeakCipher(final String s) {
        // For example, TLS_RSA_WITH_AES_128_GCM_SHA256 is dropped by the TLS_RSA test.
        // TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256 passes, because none of these substrings occurs in
        // it.
        return s.contains("TEA") || s.contains("SHA0") || s.contains("MD2") || s.contains("MD4") || s.contains("RIPEMD") || s.contains("DESX") || s.contains("DES40") || s.contains("RC2") || s.contains("ANON") || s.contains("NULL") || s.contains("TLS_EMPTY_RENEGOTIATION_INFO_SCSV") || s.contains("TLS_RSA") || s.contains("CBC");
    }

    /**
     * Recomputed from the delegate's defaults on every call. Kept suites stay in the delegate's
     * order.
     */
    public static String[] filterCipherSuites(final SSLSocketFactory sslSocketFactory) {
        final String[] defaultCipherSuites = sslSocketFactory.getDefaultCipherSuites();
        final ArrayList list = new ArrayList();
        for (final String s : defaultCipherSuites) {
            // A suite is kept only if every substring test here and in isWeakCipher fails. The
            // same rule is copied inline in getSupportedCipherSuites, so a change to it must be
            // made in both places.
            if (s.contains("RC4") || s.contains("DES") || s.contains("3DES") || s.contains("aNULL") || s.contains("eNULL") || s.contains("MD5") || s.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA") || isWeakCipher(s)) {
                continue;
            }
            list.add(s);
        }
        // An empty delegate list, or one where every name is rejected, yields an empty array
        // rather than null.
        return (String[])list.toArray(new String[list.size()]);
    }

    /**
     * Null and non-SSL sockets are left untouched. A peer that offers no TLSv1.2 fails the
     * handshake.
     */
    public final void applyProtocols(final Socket socket) {
        if (socket != null) {
            if (socket instanceof SSLSocket) {
                // Always true in practice, because the constructor sets it and nothing else
                // assigns it.
                if (this.enforceTls) {
                    ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.2"});
                }
            }
        }
    }

    @Override
    public final Socket createSocket(final String s, final int n) throws IOException {
        final SSLSocketFactory delegate = this.delegate;
        final Socket socket = delegate.createSocket(s, n);
        // Every createSocket overload applies the filtered suites first, then the protocol limit,
        // before returning the socket.
        final String[] cipherSuites = filterCipherSuites(delegate);
        // The suites are set only on SSL sockets. A plain socket from the delegate is returned
        // with no suite or protocol change.
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledCipherSuites(cipherSuites);
        }
        this.applyProtocols(socket);
        return socket;
    }

    /**
     * Callers see the same filtered list that createSocket enables, not the delegate's raw
     * defaults.
     */
    public final String[] getDefaultCipherSuites() {
        return filterCipherSuites(this.delegate);
    }

    /**
     * Filters the delegate's supported list with the same rules used for the defaults.
     */
    public final String[] getSupportedCipherSuites() {
        // Reads the delegate's supported list, which can be wider than its default list.
        final String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        final ArrayList list = new ArrayList();
        for (int length = supportedCipherSuites.length, i = 0; i < length; ++i) {
            final String s = supportedCipherSuites[i];
            if (s.contains("RC4") || s.contains("DES") || s.contains("3DES") || s.contains("aNULL") || s.contains("eNULL") || s.contains("MD5") || s.contains("TLS_DH_anon_WITH_AES_256_CBC_SHA") || isWeakCipher(s)) {
                continue;
            }
            list.add(s);
        }
        return (String[])list.toArray(new String[list.size()]);
    }

    @Override
    public final Socket createSocket(final InetAddress inetAddress, final int n) throws IOException {
        final SSLSocketFactory delegate = this.delegate;
        final Socket socket = delegate.createSocket(inetAddress, n);
        final String[] cipherSuites = filterCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledCipherSuites(cipherSuites);
        }
        this.applyProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(final Socket socket, final String s, final int n, final boolean b) throws IOException {
        final SSLSocketFactory delegate = this.delegate;
        // Layers SSL over an already connected socket. The autoClose flag is passed through, so it
        // decides whether closing the SSL socket also closes the underlying one.
        final Socket socket2 = delegate.createSocket(socket, s, n, b);
        final String[] cipherSuites = filterCipherSuites(delegate);
        if (socket2 instanceof SSLSocket) {
            ((SSLSocket)socket2).setEnabledCipherSuites(cipherSuites);
        }
        this.applyProtocols(socket2);
        return socket2;
    }

    @Override
    public final Socket createSocket(final String s, final int n, final InetAddress inetAddress, final int n2) throws IOException {
        final SSLSocketFactory delegate = this.delegate;
        final Socket socket = delegate.createSocket(s, n, inetAddress, n2);
        final String[] cipherSuites = filterCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledCipherSuites(cipherSuites);
        }
        this.applyProtocols(socket);
        return socket;
    }

    @Override
    public final Socket createSocket(final InetAddress inetAddress, final int n, final InetAddress inetAddress2, final int n2) throws IOException {
        final SSLSocketFactory delegate = this.delegate;
        final Socket socket = delegate.createSocket(inetAddress, n, inetAddress2, n2);
        final String[] cipherSuites = filterCipherSuites(delegate);
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledCipherSuites(cipherSuites);
        }
        this.applyProtocols(socket);
        return socket;
    }
}
