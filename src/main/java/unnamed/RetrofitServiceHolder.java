/*
 * Creates Retrofit service proxies from one client that is built lazily and shared through a
 * static singleton. createService builds the holder, its OkHttp builder and the client on first
 * use, then reuses them for every later call. retrofitConfig and clientConfig are read only when
 * the builder is first created. They must therefore be set before the first call; changing them
 * afterwards does not affect the cached client.
 */
package unnamed;

import com.hihonor.hncloud.base.retrofit.HeaderInterceptor;
import com.hihonor.hncloud.base.retrofit.RetrofitBaseHelper;

import okhttp3.OkHttpClient;

public final class RetrofitServiceHolder {
    public static SslFactory clientConfig;
    public static RetrofitServiceHolder instance;
    public static HeaderInterceptor retrofitConfig;
    public OkHttpClient.Builder clientBuilder;
    public RetrofitClient retrofit;

    public static Object createService(Class cls) {
        RetrofitServiceHolder holder;
        RetrofitClient wrapper;
        synchronized (RetrofitServiceHolder.class) {
            // Creation of the single holder and its shared client happens under the class lock.
            if (instance == null) {
                RetrofitServiceHolder created = new RetrofitServiceHolder();
                created.clientBuilder = null;
                created.retrofit = null;
                instance = created;
            }
            holder = instance;
            wrapper = holder.retrofit;
            if (wrapper == null) {
                if (holder.clientBuilder == null) {
                    // The builder gets the static interceptor and SSL config plus the values 30
                    // and 60, and is created once per holder.
                    holder.clientBuilder = OkHttpClientBuilder.createBuilder(retrofitConfig, clientConfig, 30, 60);
                }
                wrapper = RetrofitBaseHelper.buildClient(holder.clientBuilder);
                holder.retrofit = wrapper;
            }
        }
        // create runs outside the lock; only the lazy setup above is serialized.
        return wrapper.getRetrofit().create(cls);
    }
}
