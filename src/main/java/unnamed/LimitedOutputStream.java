/*
 * Forwards every write, flush and close to the stream that wrapper.provide returns for this
 * instance, counting bytes as they pass. Before each write it checks whether the running total
 * would exceed limit; the first time it would, it calls onLimitReached once. The write still goes
 * ahead unless that callback throws.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.function.IOConsumer;

public final class LimitedOutputStream extends OutputStream {
    public long bytesWritten;
    public final int limit;
    public final IOConsumer onLimitReached;
    public boolean limitReached;
    public final DataProvider wrapper;

    public LimitedOutputStream(IOConsumer onLimitReached, DispatchingListener wrapper) {
        limit = Integer.MAX_VALUE;
        this.onLimitReached = onLimitReached;
        this.wrapper = wrapper;
    }

    /**
     * bytesWritten is a long, so the sum cannot wrap: with 2147483646 written, a 2-byte write
     * gives 2147483648 > limit and fires the callback.
     */
    public final void checkLimit(int toWrite) throws IOException {
        if (limitReached || this.bytesWritten + toWrite <= this.limit) return;
        limitReached = true;
        onLimitReached.accept(this);
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        // Flush errors are swallowed so the underlying stream is still closed.
        try {
            flush();
        } catch (IOException e) {
        }
        ((OutputStream) this.wrapper.provide(this)).close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        ((OutputStream) this.wrapper.provide(this)).flush();
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b) throws IOException {
        checkLimit(b.length);
        ((OutputStream) this.wrapper.provide(this)).write(b);
        bytesWritten += b.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) throws IOException {
        checkLimit(len);
        ((OutputStream) this.wrapper.provide(this)).write(b, off, len);
        this.bytesWritten += len;
    }

    @Override // java.io.OutputStream
    public final void write(int b) throws IOException {
        checkLimit(1);
        ((OutputStream) this.wrapper.provide(this)).write(b);
        this.bytesWritten++;
    }
}
