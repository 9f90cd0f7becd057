package unnamed;

import com.hihonor.android.support.net.OkHttpClientBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OkHttpInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        // Holds no state. All interception is done by OkHttpClientBuilder.proceedWithHeaders.
        return OkHttpClientBuilder.proceedWithHeaders(chain);
    }
}
