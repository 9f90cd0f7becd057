package com.hihonor.android.support.net;

import android.text.TextUtils;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.interceptor.RetryInterceptor;
import com.hihonor.framework.common.StrictHostnameVerifier;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds OkHttp clients that share one set of pool, ping, dispatcher and retry settings. Every
 * timeout argument is in seconds.
 */
@NBSInstrumented
public class OkHttpClientBuilder {

    private static final String TAG = "OkHttpClientBuilder";

    /**
     * Default connect timeout, in seconds.
     */
    private static final int DEFALUT_CONNECT_TIMEOUT = 20;
    // 默认读取超时 秒
    private final static int DEFALUT_TIMEOUT = 30;
    // 默认保持时间活动连接 分钟
    private final static int DEFALUT_KEEPALIVE_DURATION = 5;
    // 最大空闲连接数
    private final static int DEFALUT_IDLECONNECTIONS = 8;
    // 最大重试次数
    private final static int DEFALUT_MAX_RETRY_COUNT = 3;
    // 默认ping间隔（秒）
    private final static int DEFALUT_PING_INTERVAL = 59;

    /**
     * Cap on concurrent requests for the client's own dispatcher. Each client gets a new
     * Dispatcher, so the cap is per client, not shared.
     */
    private final static int DEFALUT_MAX_REQEUSTS = 64;

    /**
     * Adds the common headers and proceeds with the request.
     *
     * @param chain the chain
     * @return the response
     * @throws IOException the ioexception
     */
    public static Response proceedWithHeaders(Interceptor.Chain chain) throws IOException {
        // A null or empty appId or appKey is sent as an empty header value rather than a null,
        // because OkHttp rejects null header values.
        Request.Builder builder = chain.request().newBuilder();
        // 添加公共参数
        builder.addHeader("X-HW-ID",
            TextUtils.isEmpty(CoreManager.appId) ? "" : CoreManager.appId);
        builder.addHeader("X-HW-APPKEY",
            TextUtils.isEmpty(CoreManager.appKey) ? "" : CoreManager.appKey);
        // Content-Type
        builder.addHeader("Content-Type", "application/json;charset=UTF-8");
        return chain.proceed(builder.build());
    }

    /**
     * Build ok http client.
     *
     * @return the ok http client
     */
    public static OkHttpClient build() {
        // Defaults are a 20 s connect timeout and a 30 s read and write timeout, plus the
        // common-header interceptor.
        return build(DEFALUT_CONNECT_TIMEOUT, DEFALUT_TIMEOUT);
    }

    /**
     * Build ok http client.
     *
     * @param inter the inter 拦截器
     * @return the ok http client
     */
    public static OkHttpClient build(Interceptor inter) {
        return build(DEFALUT_CONNECT_TIMEOUT, DEFALUT_TIMEOUT, inter);
    }

    /**
     * Build ok http client with the common header interceptor.
     *
     * @param connectTimeout      the connect timeout 超时时间
     * @param readWriteTimeout    the read write timeout
     * @return the ok http client
     */
    public static OkHttpClient build(int connectTimeout, int readWriteTimeout) {
        // The common-header interceptor is used here, so clients built from this overload always
        // send the ID, key and JSON content-type headers.
        return build(connectTimeout, readWriteTimeout, OkHttpClientBuilder::proceedWithHeaders);
    }

    public static OkHttpClient build(int connectTimeout, int readWriteTimeout, Interceptor inter) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 连接超时时间
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        // 读取超时时间
        builder.readTimeout(readWriteTimeout, TimeUnit.SECONDS);
        // 写入时间 都用一个时间
        builder.writeTimeout(readWriteTimeout, TimeUnit.SECONDS);
        // 连接池
        builder.connectionPool(
            new ConnectionPool(DEFALUT_IDLECONNECTIONS, DEFALUT_KEEPALIVE_DURATION, TimeUnit.MINUTES));
        // ping
        builder.pingInterval(DEFALUT_PING_INTERVAL, TimeUnit.SECONDS);
        // 设置是否失败时随后重新启动连接
        builder.retryOnConnectionFailure(true);
        // Interceptors run in the order they are added, so inter runs before the retry
        // interceptor. The request the retry interceptor sees and resends already carries whatever
        // inter added, such as the common headers.
        builder.addInterceptor(inter);
        // The two codes become the errorCode and expiredCode that the retry interceptor compares
        // with the code in a successful response body.
        builder.addInterceptor(new RetryInterceptor(21707, 21708));
        // 自定义Dispatcher，设置最大并发请求数
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(DEFALUT_MAX_REQEUSTS);
        // Idle connections are capped at 8 and kept alive for 5 minutes. Pings go out every 59
        // seconds.
        builder.dispatcher(dispatcher);
        builder.hostnameVerifier(new StrictHostnameVerifier());
        // The instrumentation helper builds the client from this builder, so settings applied
        // after this call are not part of it.
        return NBSOkHttp3Instrumentation.builderInit(builder);
    }
}
