/*
 * Hands out a CloudFileApi service backed by one shared holder: the holder is created once under
 * the class lock, then its OkHttp builder and Retrofit client are each built on first need and
 * reused for every later call.
 */
package unnamed;

import com.hihonor.hncloud.base.retrofit.RetrofitBaseHelper;

import okhttp3.OkHttpClient;

public final class ApiClientHolder {
    public static SslFactory sslFactory;
    public OkHttpClient.Builder httpClientBuilder;
    public static ApiClientHolder instance;
    public RetrofitClient retrofit;

    public static Object getApiService() {
        synchronized (ApiClientHolder.class) {
            if (instance == null) {
                ApiClientHolder created = new ApiClientHolder();
                created.httpClientBuilder = null;
                created.retrofit = null;
                instance = created;
            }
        }
        ApiClientHolder holder = instance;
        if (holder.retrofit == null) {
            if (holder.httpClientBuilder == null) {
                // sslFactory is read only here, when the builder is first made, so assigning it
                // after the first build changes nothing.
                holder.httpClientBuilder = OkHttpClientBuilder.createBuilder(null, sslFactory, 20, 15);
            }
            holder.retrofit = RetrofitBaseHelper.buildClient(holder.httpClientBuilder);
        }
        return holder.retrofit.getRetrofit().create(CloudFileApi.class);
    }
}
