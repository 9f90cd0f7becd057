package unnamed;

import com.hihonor.android.support.net.OkHttpClientBuilder;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OkHttpInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) {
        // Holds no state. All interception is done by OkHttpClientBuilder.a.
        return OkHttpClientBuilder.a(chain);
    }
}
