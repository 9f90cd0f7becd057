/*
 * Sends one POST over HttpURLConnection and returns the status, the body text and the response
 * headers as one result; report makes the same call. Any exception, from opening the connection to
 * reading the reply, is logged and gives code -104 with an empty body and no headers.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** HttpClient over HttpURLConnection, used when OkHttp is absent; an I/O failure answers code -104. */
public final class UrlConnectionEngine implements HttpClient {
    @Override
    public ETagDownloadInBatchMonitor post(String url, byte[] data, Map headers) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // A null header map sends no custom headers; keys and values are turned into text with
            // String.valueOf.
            if (headers != null) {
                for (Object e : headers.entrySet()) {
                    conn.setRequestProperty(String.valueOf(((Map.Entry) e).getKey()), String.valueOf(((Map.Entry) e).getValue()));
                }
            }
            // The body must be written and its stream closed before getResponseCode, which
            // finishes the request and reads the reply.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(data);
            }
            int code = conn.getResponseCode();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // A status of 400 or above keeps its body on the error stream, which can be null; then
            // the body stays "", as with a 404 that has no content.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                try (InputStream is = in) {
                    is.transferTo(body);
                }
            }
            return new ETagDownloadInBatchMonitor(code, body.toString("UTF-8"), conn.getHeaderFields());
        } catch (Exception e) {
            HttpClientLog.error("UrlConnectionEngine", "post fail: " + LogSanitizer.describe(e));
            return new ETagDownloadInBatchMonitor(-104, "", null);
        } finally {
            if (conn != null) {
                // disconnect runs on success and on failure alike, after the result has been
                // built.
                conn.disconnect();
            }
        }
    }

    @Override
    public ETagDownloadInBatchMonitor report(String url, byte[] data, Map headers) {
        return post(url, data, headers);
    }
}
