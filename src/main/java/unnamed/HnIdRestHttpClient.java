/*
 * Builds and caches one OkHttpClient per host, each with the shared timeout, a fixed connection
 * pool, a hostname verifier bound to that host and an SSL socket factory and trust manager from
 * NetworkClient. getOkHttpClient is the entry point: it builds a client on a cache miss and
 * rebuilds a cached one when connectionTimeSeconds is not 5. It then sets the timeout back to 5,
 * so a changed timeout affects only the client built on the next lookup. The cache and the timeout
 * are static and shared by every caller.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public abstract class HnIdRestHttpClient {
    static {
        // a map is allocated and discarded during class initialization
        new HashMap<>();
    }

    /**
     * Keyed by host. In the shown code it is read and written only under the class lock held in
     * getOkHttpClient.
     */
    public static final HashMap<String, OkHttpClient> clientCache = new HashMap<>();
    /**
     * Used for the connect, read and write timeouts. Any value other than 5 makes the next
     * getOkHttpClient call rebuild that host's client, after which the field is reset to 5.
     */
    public static int connectionTimeSeconds = 5;

    /**
     * Connect, read and write timeouts of connectionTimeSeconds. The pool keeps 8 idle connections for 10
     * minutes, and HTTP/2 falls back to HTTP/1.1. Any setup exception is rethrown unchecked.
     */
    public static OkHttpClient buildOkHttpClient(Context context, String host) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectionPool(new ConnectionPool(8, 10L, TimeUnit.MINUTES));
            builder.readTimeout(connectionTimeSeconds, TimeUnit.SECONDS);
            builder.followRedirects(true);
            builder.followSslRedirects(true);
            builder.connectTimeout(connectionTimeSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(connectionTimeSeconds, TimeUnit.SECONDS);
            NetworkClient networkClient = NetworkClient.getDefaultInstance();
            networkClient.getClass();
            ActivityUtils2.printInfoLog("NetworkClient", "honorsdk getSafeIPHostnameVerifier SafeIPHostnameVerifier", true);
            SafeIPHostnameVerifier verifier = new SafeIPHostnameVerifier();
            // Binds the verifier to the host this client will be cached under.
            verifier.hostname = host;
            // The client built on this line is discarded; the builder keeps the verifier for the
            // build returned at the end.
            builder.hostnameVerifier(verifier).build();
            builder.protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1)));
            NetworkClient.getDefaultInstance().getClass();
            TlsCipherSocketFactory socketFactory = NetworkClient.createSslSocketFactory(context);
            NetworkClient.getDefaultInstance().getClass();
            builder.sslSocketFactory(socketFactory, NetworkClient.getX509TrustManager(context));
            // Takes the dispatcher of an intermediate build and sets it on the builder, so the
            // returned client is built with that same Dispatcher object.
            builder.dispatcher(builder.build().dispatcher());
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Both the synchronized modifier and the inner block lock the class object, so the lookup,
     * build and put happen as one step per call. Example: after connectionTimeSeconds is set to
     * 10, a cached host is removed and rebuilt with 10-second timeouts, and the field then returns
     * to 5.
     */
    public static synchronized OkHttpClient getOkHttpClient(Context context, String host) {
        OkHttpClient okHttpClient;
        synchronized (HnIdRestHttpClient.class) {
            HashMap<String, OkHttpClient> hashMap = clientCache;
            if (hashMap.get(host) == null) {
                ActivityUtils2.printInfoLog("HnIdRestHttpClient", "getOkHttpClient == null  buildOkHttpClient", true);
                hashMap.put(host, buildOkHttpClient(context, host));
            } else if (connectionTimeSeconds != 5) {
                hashMap.remove(host);
                hashMap.put(host, buildOkHttpClient(context, host));
                ActivityUtils2.printInfoLog("HnIdRestHttpClient", "remove add", true);
            }
            connectionTimeSeconds = 5;
            // The log always shows 5 because the field has just been reset.
            ActivityUtils2.printInfoLog("HnIdRestHttpClient", "getOkHttpClient host:" + host + "-connectionTime=" + 5 + "--size = " + hashMap.size(), false);
            okHttpClient = hashMap.get(host);
        }
        return okHttpClient;
    }
}
