/*
 * OkHttp interceptor that offers Brotli and gzip on requests and decodes br or gzip response
 * bodies. rewriteRequest extends Accept-Encoding. decompressResponse wraps the body in a decoding
 * stream and drops the headers that describe the compressed bytes.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.BufferedSource;

public final class BrotliGzipInterceptor extends AbstractHttpInterceptor {

    public BrotliGzipInterceptor() {
        // On construction, hands a StrategyVersions built from this instance to the
        // MultiRoleHandler singleton through copyFrom.
        MultiRoleHandler.getInstance().copyFrom(new StrategyVersions(this, 0));
    }

    @Override
    public final Request rewriteRequest(Request upstream) {
        String acceptEncoding = upstream.header("Accept-Encoding");
        // With no header, both encodings are requested as "br,gzip".
        if (acceptEncoding == null) {
            return upstream.newBuilder().header("Accept-Encoding", "br,gzip").build();
        }
        // Matches are exact and case-sensitive: "br" alone is kept and gzip is not added, and
        // "gzip" becomes "gzip,br".
        if ("br".equals(acceptEncoding)) {
            return upstream;
        }

        if ("gzip".equals(acceptEncoding)) {
            return upstream.newBuilder().header("Accept-Encoding", acceptEncoding + ",br").build();
        }
        // Any other value gets both encodings appended, so "deflate" becomes "deflate,br,gzip".
        return upstream.newBuilder().header("Accept-Encoding", acceptEncoding + ",br,gzip").build();
    }

    @Override
    public final Response decompressResponse(Response response) throws IOException {
        if (!HttpHeaders.hasBody(response)) {
            return response;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return response;
        }

        String contentEncoding = response.header("Content-Encoding");
        // A missing or empty Content-Encoding means the body is plain, so the response passes
        // through unchanged.
        if (TextUtils.isEmpty(contentEncoding)) {
            return response;
        }

        BufferedSourceImpl bufferedSource;
        // Only the exact values "br" and "gzip" are decoded. Combined values such as "gzip, br"
        // are returned untouched.
        if ("br".equals(contentEncoding)) {
            BufferedSource brotliSource = responseBody.source();
            InputStream inputStream = new BufferedInputStream(new org.brotli.dec.BrotliInputStream(brotliSource.inputStream()));
            bufferedSource = CloudAccountUtils.toBufferedSource(CloudAccountUtils.streamSource(inputStream));
        } else if ("gzip".equals(contentEncoding)) {
            BufferedSource gzipSource = responseBody.source();
            bufferedSource = CloudAccountUtils.toBufferedSource(new GzipStreamSource(gzipSource));
        } else {
            return response;
        }
        // The length is -1 because the decoded size is unknown. Content-Encoding and
        // Content-Length are removed because both describe the compressed body.
        responseBody = ResponseBody.create(responseBody.contentType(), -1, bufferedSource);
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(responseBody).build();
    }
}
