/*
 * getClient builds the client on the first call that has a non-empty base URL and returns that
 * instance afterward, ignoring later arguments. The build goes through NetworkClientBuilder, which
 * is given the URL's scheme and host, a configured OkHttp builder, its event listener factory and
 * a Brotli/gzip interceptor. The client comes from the resulting RetrofitClient.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.framework.common.Logger;
import com.hihonor.framework.common.StrictHostnameVerifier;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.EventListener;
import okhttp3.OkHttpClient;

/**
 * Builds and caches the shared OkHttpClient.
 */
public abstract class NetworkClientFactory {

    public static OkHttpClient client;

    public static OkHttpClient getClient(Context context, String baseUrl) {
        if (NetworkClientFactory.client == null) {
            // A null or empty URL returns null while nothing is cached, and caches nothing.
            if (TextUtils.isEmpty(baseUrl)) {
                return null;
            }
            NetworkClientBuilder helper = new NetworkClientBuilder(context);

            try {
                URL url = new URL(baseUrl);
                // Keeps only the scheme and host, so any port and path are dropped; a malformed
                // URL leaves baseUrl unset and building continues.
                helper.baseUrl = url.getProtocol() + "://" + url.getHost();
            } catch (MalformedURLException e) {
                Logger.w("NetworkKitHelper", "failed to set base url");
            }

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            try {
                // If the socket factory or the trust manager cannot be built, the hostname
                // verifier is skipped too and OkHttp's defaults remain.
                clientBuilder.sslSocketFactory(SslHelper.getSocketFactory(context), defaultTrustManager());
                clientBuilder.hostnameVerifier(new StrictHostnameVerifier());
            } catch (IllegalArgumentException | GeneralSecurityException e) {
                Logger.w("NetworkKitHelper", "init https ssl socket failed.");
            }
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;

            // All three timeouts are 10 seconds.
            clientBuilder.connectTimeout(10000L, timeUnit);
            clientBuilder.readTimeout(10000L, timeUnit);
            clientBuilder.writeTimeout(10000L, timeUnit);
            helper.okHttpBuilder = clientBuilder;

            // Copies the builder's event listener factory into the helper's list, creating the
            // list on first use.
            EventListener.Factory eventListenerFactory = clientBuilder.getEventListenerFactory$okhttp();

            if (eventListenerFactory != null) {
                if (helper.eventListenerFactories == null) {
                    helper.eventListenerFactories = new ArrayList();
                }
                helper.eventListenerFactories.add(eventListenerFactory);
            }

            BrotliGzipInterceptor brotliGzipInterceptor = new BrotliGzipInterceptor();

            helper.interceptors.add(brotliGzipInterceptor);

            RetrofitClient holder = helper.build();
            // Prefers the holder's client and falls back to the Retrofit call factory, cast to
            // OkHttpClient.
            NetworkClientFactory.client = holder.client == null
                    ? (OkHttpClient) holder.getRetrofit().callFactory() : holder.client;
        }
        return client;
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        // A null KeyStore makes the factory use the platform's default trust material. The first
        // X509TrustManager is returned; if there is none, a KeyStoreException is thrown, which
        // getClient catches as a GeneralSecurityException.
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyStoreException("no X509TrustManager available");
    }

}
