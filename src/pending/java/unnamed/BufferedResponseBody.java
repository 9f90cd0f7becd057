/*
 * OkHttp ResponseBody that delegates length, type and closing to the wrapped body, but serves
 * reads from a source built once from the delegate's source.
 */
package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class BufferedResponseBody extends ResponseBody {

    public final ResponseBody delegate;
    public final la2 bufferedSource;
    public IOException bufferedError;

    public BufferedResponseBody(ResponseBody response) {
        this.delegate = response;

        BufferedSource rawSource = response.source();
        // The wrapper receives this body as well as the raw source, and source() returns the same
        // built object on every call.
        qy1 errorSource = new qy1(this, rawSource);
        this.bufferedSource = gi3.b(errorSource);
    }

    @Override
    public final void close() {
        this.delegate.close();
    }

    @Override
    public final long contentLength() {
        return this.delegate.contentLength();
    }

    @Override
    public final MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public final BufferedSource source() {
        return this.bufferedSource;
    }
}
