/*
 * Passes reads through to the wrapped buffered source. Any IOException is recorded on the response
 * body before it is thrown again, so the body can report the failure later.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSource;

public final class ErrorCapturingSource extends DelegatingSource {

    public final BufferedResponseBody responseBody;

    public ErrorCapturingSource(BufferedResponseBody bufferedResponseBody, BufferedSource bufferedSource) {
        super(bufferedSource);
        this.responseBody = bufferedResponseBody;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        try {
            try {
                return super.read(buffer, byteCount);
            } catch (IOException e) {
                // Saved before rethrowing, so the caller still sees the original exception.
                this.responseBody.readException = e;
                throw e;
            }
        } catch (Throwable thrown) {
            // The outer catch rethrows any throwable, checked or not, from a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
