/*
 * Lazily builds one shared HTTP client stack and returns the common service interface created from
 * it. Under the class lock, the singleton holder, its OkHttp builder and its Retrofit-based client
 * are each created at most once. The static interceptor and SSL factory fields are read only at
 * that first build, so they must be set before the first call; later changes to them have no
 * effect.
 */
package unnamed;

import com.hihonor.android.hncloud.net.CommonService;
import com.hihonor.hncloud.base.retrofit.HeaderInterceptor;
import com.hihonor.hncloud.base.retrofit.RetrofitBaseHelper;

import okhttp3.OkHttpClient;

public final class CommonServiceHolder {
    public static CommonServiceHolder instance;
    public static HeaderInterceptor converterFactory;
    public static SslFactory callAdapterFactory;
    public OkHttpClient.Builder builder;
    public RetrofitClient retrofit;

    public static Object getService() {
        CommonServiceHolder holder;
        RetrofitClient retrofit;
        synchronized (CommonServiceHolder.class) {
            // The lock covers creating the holder and setting the builder and client below.
            if (CommonServiceHolder.instance == null) {
                var holder1 = new CommonServiceHolder();
                // Both fields start null so that the checks below build them on first use.
                holder1.builder = null;
                holder1.retrofit = null;
                CommonServiceHolder.instance = holder1;
            }
            holder = CommonServiceHolder.instance;
            retrofit = holder.retrofit;
            if (retrofit == null) {

                if (holder.builder == null) {
                    holder.builder = OkHttpClientBuilder.createBuilder(CommonServiceHolder.converterFactory, CommonServiceHolder.callAdapterFactory, 20, 15);
                }

                retrofit = RetrofitBaseHelper.buildClient(holder.builder);
                holder.retrofit = retrofit;
            }
        }
        // create is called on every call, outside the lock, each time against the same cached
        // client.
        return retrofit.getRetrofit().create(CommonService.ICommonService.class);
    }
}
