/*
 * Produces an OkHttp client builder with the caller's timeouts, a fixed connection pool,
 * keep-alive pings, an interceptor chain, a request cap and TLS settings taken from a lazily
 * created SslHelper singleton. createBuilder calls getSslHelper, which reads CommonUtils4.context
 * each time. If that context is null when the singleton is first made, the first later call that
 * finds a context fills it in.
 */
package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.okhttp.RetryInterceptor2;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.brotli.BrotliInterceptor;

public abstract class OkHttpClientBuilder {
    public static OkHttpClient.Builder createBuilder(Interceptor interceptor, EventListener.Factory listenerFactory,
            int defaultConnectTimeout, int defaultReadWriteTimeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit secondsUnit = TimeUnit.SECONDS;
        builder.connectTimeout(defaultConnectTimeout, secondsUnit);
        long readWriteTimeout = defaultReadWriteTimeout;
        builder.readTimeout(readWriteTimeout, secondsUnit);
        builder.writeTimeout(readWriteTimeout, secondsUnit);
        // Keeps at most 8 idle connections, and each is evicted after 5 idle minutes.
        builder.connectionPool(new ConnectionPool(8, 5, TimeUnit.MINUTES));
        builder.pingInterval(59, secondsUnit);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(new FlowLimitInterceptor());
        // Interceptors run in the order they are added. FlowLimitInterceptor is always first, and
        // the other four are added only when the caller passes an interceptor, which then sits
        // between OkHttpInterceptor and RetryInterceptor2.
        if (interceptor != null) {
            builder.addInterceptor(new OkHttpInterceptor());
            builder.addInterceptor(interceptor);
            builder.addInterceptor(new RetryInterceptor2());
            builder.addInterceptor(BrotliInterceptor.INSTANCE);
        }

        Dispatcher dispatcher = new Dispatcher();
        // Raises the overall in-flight request limit to 64; the per-host limit keeps OkHttp's
        // default.
        dispatcher.setMaxRequests(64);
        builder.dispatcher(dispatcher);

        try {
            builder.sslSocketFactory(OkHttpClientBuilder.getSslHelper(), new SecureX509TrustManager(CommonUtils4.context));
            builder.hostnameVerifier(SslHelper.hostnameVerifier);
        }
        catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("OkHttpClientBuilder", "build TrustManager error", e);
        }
        if (listenerFactory != null) {
            builder.eventListenerFactory(listenerFactory);
        }
        return builder;
    }

    /**
     * Lazily creates the SslHelper singleton with double-checked locking on SslHelper.class. A
     * null context only produces a warning, and the instance is created anyway.
     */
    public static SslHelper getSslHelper() throws IOException, KeyManagementException, NoSuchAlgorithmException {
        Context context = CommonUtils4.context;
        ShareCloudTools.logDebug(SslHelper.logTag, "getInstance: context");
        if (context == null) {
            ShareCloudTools.logWarning(SslHelper.logTag, "getInstance: context is null");
        }

        AppUtils.initAppContext(context);
        if (SslHelper.instance == null) {
            synchronized (SslHelper.class) {
                if (SslHelper.instance == null) {
                    SslHelper.instance = new SslHelper(context);
                }
            }
        }
        // An instance created without a context takes the application context on the first later
        // call that has one.
        if (SslHelper.instance.context == null && context != null) {
            SslHelper sslHelper = SslHelper.instance;
            ShareCloudTools.logDebug(SslHelper.logTag, "setContext: context");
            sslHelper.context = context.getApplicationContext();
        }
        return SslHelper.instance;
    }

}
