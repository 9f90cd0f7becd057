/*
 * Filter stream that calls beforeWrite and afterWrite with the byte count around each write to the
 * wrapped stream. Any IOException from a write, flush or close goes to handleIOException, which
 * rethrows by default. The write methods declare no checked exception, so whatever the handler
 * throws leaves them unchanged through sneakyThrow. Flush and close pass through the handler but
 * call neither hook.
 */
package unnamed;

import org.apache.commons.io.IOUtils;
import java.io.Closeable;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public abstract class WriteHookOutputStream extends FilterOutputStream {
    public abstract void beforeWrite(int count);

    public void afterWrite(int count) throws IOException {

    }

    /**
     * Override to swallow or replace the exception; a normal return makes the failed call look
     * successful to its caller.
     */
    public void handleIOException(IOException e) throws IOException {
        throw e;
    }

    public WriteHookOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) {
        try {
            try {
                // A failure in beforeWrite stops the call before anything reaches the wrapped
                // stream, and afterWrite runs only after the write has succeeded.
                beforeWrite(1);
                out.write(b);
                afterWrite(1);
            } catch (IOException e) {
                handleIOException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void write(byte[] buffer) {
        try {
            try {
                byte[] bytes = IOUtils.EMPTY_BYTE_ARRAY;
                // A null buffer is reported to beforeWrite as 0 bytes before the wrapped stream is
                // asked to write it.
                int count = (buffer == null) ? 0 : buffer.length;
                beforeWrite(count);
                out.write(buffer);
                afterWrite(count);
            } catch (IOException e) {
                handleIOException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int count) {
        try {
            try {
                // offset and count go to the wrapped stream unchecked, and the hooks fire once per
                // call rather than once per byte.
                beforeWrite(count);
                out.write(bytes, offset, count);
                afterWrite(count);
            } catch (IOException e) {
                handleIOException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        } catch (IOException e) {
            handleIOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        // With no wrapped stream, close does nothing and the handler is never called.
        Closeable out = this.out;
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                handleIOException(e);
            }
        }
    }

    // Rethrows checked exceptions from the write methods without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the return type
        // only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
