package unnamed;

import android.content.Context;

import java.util.ArrayList;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Collects the base URL, interceptors and event listener factories for an HTTP client; build()
 * makes the client from okHttpBuilder (or a fresh builder) with them.
 */
public final class NetworkClientBuilder {
    public final Context context;
    public OkHttpClient.Builder okHttpBuilder;
    public ArrayList<EventListener.Factory> eventListenerFactories;
    public String baseUrl;
    public final ArrayList<Interceptor> interceptors = new ArrayList<>();

    public NetworkClientBuilder(Context context) {
        this.context = context;
    }

    public RetrofitClient build() {
        OkHttpClient.Builder builder = okHttpBuilder != null ? okHttpBuilder : new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        if (eventListenerFactories != null && !eventListenerFactories.isEmpty()) {
            builder.eventListenerFactory(eventListenerFactories.get(0));
        }
        return new RetrofitClient(builder.build(), baseUrl);
    }
}
