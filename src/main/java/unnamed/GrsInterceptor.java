/*
 * OkHttp interceptor that swaps the prefix of a request URL for an address looked up through GRS.
 * The first configured key the URL starts with is replaced by the GRS address for that key, and
 * the rest of the URL is kept. When disabled, without config or items, or with no matching key,
 * the request goes on unchanged.
 */
package unnamed;

import com.hihonor.framework.network.grs.GrsClient;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** While enabled, sends a request whose URL starts with a key of the shared GRS settings to the address GRS gives for it. */
public final class GrsInterceptor implements Interceptor {
    public final int kind;
    public boolean enabled = true;

    public GrsInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        CallbackWrapper grs = CallbackWrapper.getInstance();
        String url = request.url().toString();
        if (enabled && grs.grsConfig != null && grs.grsConfig.items != null) {
            for (Object o : grs.grsConfig.items) {
                GrsQuery q = (GrsQuery) o;
                // The first matching key wins, so item order matters: a shorter key listed earlier
                // hides a longer one after it.
                if (url.startsWith(q.key)) {
                    // For key K and URL K + "/v1/list", the new URL is the GRS address followed by
                    // "/v1/list".
                    HttpUrl to = HttpUrl.parse(new GrsClient(grs.context, q.baseInfo).synGetGrsUrl("com.hihonor.hm.remoteConfig", q.key) + url.substring(q.key.length()));
                    // When the joined string does not parse, HttpUrl.parse gives null and the
                    // original request is kept; the loop stops either way.
                    if (to != null) request = request.newBuilder().url(to).build();
                    break;
                }
            }
        }
        return chain.proceed(request);
    }
}
