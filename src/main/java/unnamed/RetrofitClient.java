package unnamed;

import android.os.Handler;
import android.os.Looper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** An HTTP client and, made on first use, the Retrofit for its base URL; answers come on the main thread, as Retrofit gives them on Android. */
public final class RetrofitClient {
    public final OkHttpClient client;
    public final String baseUrl;
    private Retrofit retrofit;

    public RetrofitClient(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }

    public synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                    .addCallAdapterFactory(new ApiCallAdapterFactory()).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
        }
        return retrofit;
    }
}
