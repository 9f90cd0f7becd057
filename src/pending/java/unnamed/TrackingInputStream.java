/*
 * Wraps a delegate stream and forwards each call to it. Failures in read and skip are saved in
 * lastIoException before being rethrown, so a caller can check afterwards whether the stream
 * failed even if the exception was handled elsewhere.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/** 捕获 IO 异常的 InputStream. */
public final class TrackingInputStream extends InputStream {
    /**
     * A static deque that starts empty, with initial capacity 0.
     */
    public static final ArrayDeque POOL;

    /**
     * This field is public and can be reassigned, and each method uses whichever delegate is set
     * at the time of the call.
     */
    public com.bumptech.glide.load.resource.bitmap.a delegate;
    public IOException lastIoException;

    @Override // java.io.InputStream
    public final int available() {
        return delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int readlimit) {
        delegate.mark(readlimit);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        // Dereferences the delegate so that a null delegate throws, then reports mark support no
        // matter what the delegate supports.
        this.delegate.getClass();
        return true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException iOException) {
            // Records the failure before rethrowing it; a later successful read does not clear the
            // saved exception.
            this.lastIoException = iOException;
            throw iOException;
        }
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long byteCount) throws IOException {
        try {
            // Failures in skip are recorded the same way as failures in read.
            return this.delegate.skip(byteCount);
        } catch (IOException iOException) {
            this.lastIoException = iOException;
            throw iOException;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        try {
            return delegate.read(buffer);
        } catch (IOException iOException) {
            this.lastIoException = iOException;
            throw iOException;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return delegate.read(buffer, byteOffset, byteCount);
        } catch (IOException iOException) {
            this.lastIoException = iOException;
            throw iOException;
        }
    }

    static {
        char[] cArr = CharTable.VALUES;
        POOL = new ArrayDeque(0);
    }
}
