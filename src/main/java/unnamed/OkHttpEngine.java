/*
 * Sends the bytes as a POST with no media type and copies each header entry as text through
 * String.valueOf. It runs the call synchronously, and report sends the same POST.
 */
package unnamed;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** HttpClient over OkHttp; an I/O failure answers code -104. */
public final class OkHttpEngine implements HttpClient {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public ETagDownloadInBatchMonitor post(String url, byte[] data, Map headers) {
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(data, null));
        if (headers != null) {
            for (Object e : headers.entrySet()) {
                builder.header(String.valueOf(((Map.Entry) e).getKey()), String.valueOf(((Map.Entry) e).getValue()));
            }
        }
        // The response is closed after reading, and a missing body becomes an empty string. The
        // request is built before the try, so only failures in executing or reading land in the
        // catch.
        try (Response response = client.newCall(builder.build()).execute()) {
            return new ETagDownloadInBatchMonitor(response.code(), response.body() == null ? "" : response.body().string(),
                response.headers().toMultimap());
        } catch (Exception e) {
            HttpClientLog.error("OkHttpEngine", "post fail: " + LogSanitizer.describe(e));
            return new ETagDownloadInBatchMonitor(-104, "", null);
        }
    }

    @Override
    public ETagDownloadInBatchMonitor report(String url, byte[] data, Map headers) {
        return post(url, data, headers);
    }
}
