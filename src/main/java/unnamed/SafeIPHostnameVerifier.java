package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Checks the certificate against the host the client was built for, also when connected by IP. */
public final class SafeIPHostnameVerifier implements HostnameVerifier {
    public String hostname;

    @Override
    public boolean verify(String host, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname != null ? hostname : host, session);
    }
}
