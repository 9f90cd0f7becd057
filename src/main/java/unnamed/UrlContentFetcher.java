/*
 * Downloads a URL's body with OkHttp on the calling thread and passes it to the callback decoded
 * as UTF-8, or passes an empty string if any step throws. Input that is empty or lacks an http: or
 * https: prefix is ignored, and the callback is not called.
 */
package unnamed;

import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class UrlContentFetcher {

    public static void fetchText(String url, UrlTextCallback callback) {
        if(!TextUtils.isEmpty(url)
            && (url.startsWith("http:") || url.startsWith("https:"))) {
            try {
                Request request = new Request.Builder().url(url).build();
                OkHttpClient client = null;
                try {
                    client = new OkHttpClient.Builder().build();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // execute blocks until the response arrives. The status code is not checked, so
                // the body of an error response is delivered as text too.
                Response response = client.newCall(request).execute();
                String responseString = new String(response.body().bytes(), "UTF-8");
                callback.accept(responseString);
            } catch (Exception e) {
                callback.accept("");
            }
        }
    }

}
