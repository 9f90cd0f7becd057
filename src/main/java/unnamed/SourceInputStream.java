/*
 * Adapts three kinds of byte source to InputStream, chosen by `type`: 0 is an okio Buffer, 1 a
 * RandomAccessFile, and other values a RealBufferedSource. Each override switches on `type` and
 * casts `source`, so the type passed to the first constructor must match the object or the first
 * call throws ClassCastException. For a RealBufferedSource, a read first refills its internal
 * buffer from upstream when that buffer is empty. It then serves bytes from the buffer.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Objects;

import okio.Buffer;
import okio.BufferedSource;
import okio.RealBufferedSource;

public final class SourceInputStream extends InputStream {
    /**
     * close and toString treat only 2 as RealBufferedSource, while available, read and skip route
     * every value other than 0 and 1 there.
     */
    public final int type;
    public final Closeable source;

    public SourceInputStream(BufferedSource bufferedSource, int i) {
        super();
        this.type = i;
        this.source = bufferedSource;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        long min;
        switch (this.type) {
            case 0:
                Buffer buffer = (Buffer) this.source;
                // Clamped because a Buffer's size is a long and available must return an int; only
                // bytes already held in memory are counted.
                min = Math.min(buffer.size(), Integer.MAX_VALUE);
                break;
            case 1:
                RandomAccessFile randomAccessFile = (RandomAccessFile) this.source;
                // Bytes between the file pointer and the end: a 5000-byte file read up to 1200
                // gives 3800, capped at Integer.MAX_VALUE.
                long length = randomAccessFile.length() - randomAccessFile.getFilePointer();
                if (length > 2147483647L) {
                    return Integer.MAX_VALUE;
                }
                return (int) length;
            default:
                RealBufferedSource bufferedSourceAdapter = (RealBufferedSource) this.source;
                if (bufferedSourceAdapter.closed) {
                    throw new IOException("closed");
                }
                min = Math.min(bufferedSourceAdapter.bufferField.size(), Integer.MAX_VALUE);
                break;
        }
        return (int) min;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        int i = this.type;
        if (i != 0) {
            if (i != 2) {
                super.close();
                return;
            } else {
                ((RealBufferedSource) this.source).close();
                return;
            }
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        switch (this.type) {
            case 0:
                Buffer buffer = (Buffer) this.source;
                // Masking with 255 maps bytes to 0..255 and keeps -1 free for end of stream, so
                // byte 0xFF returns 255.
                return buffer.size() > 0 ? buffer.readByte() & 255 : -1;
            case 1:
                return ((RandomAccessFile) this.source).read();
            default:
                RealBufferedSource bufferedSourceAdapter = (RealBufferedSource) this.source;
                Buffer buffer2 = bufferedSourceAdapter.bufferField;
                if (bufferedSourceAdapter.closed) {
                    throw new IOException("closed");
                }
                if (buffer2.size() == 0) {
                    // Pulls up to 8192 bytes from upstream into the buffer; -1 from upstream ends
                    // the stream.
                    if (bufferedSourceAdapter.source.read(buffer2, 8192L) == -1) {
                        return -1;
                    }
                }
                return buffer2.readByte() & 255;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        switch (this.type) {
            case 0:
                Preconditions2.checkNotNullParameter(bArr, "sink");
                return ((Buffer) this.source).read(bArr, i, i2);
            case 1:
                return ((RandomAccessFile) this.source).read(bArr, i, i2);
            default:
                Preconditions2.checkNotNullParameter(bArr, "data");
                RealBufferedSource bufferedSourceAdapter = (RealBufferedSource) this.source;
                Buffer buffer = bufferedSourceAdapter.bufferField;
                if (bufferedSourceAdapter.closed) {
                    throw new IOException("closed");
                }
                // Bounds are checked before any upstream read, so a bad offset or length throws
                // IndexOutOfBoundsException without consuming input.
                Objects.checkFromIndexSize(i, i2, bArr.length);
                if (buffer.size() == 0) {
                    if (bufferedSourceAdapter.source.read(buffer, 8192L) == -1) {
                        return -1;
                    }
                }
                // Returns at most what the buffer holds after one refill, so the count can be
                // smaller than i2.
                return buffer.read(bArr, i, i2);
        }
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        switch (this.type) {
            case 1:
                if (j <= 0) {
                    return 0L;
                }
                RandomAccessFile randomAccessFile = (RandomAccessFile) this.source;
                long filePointer = randomAccessFile.getFilePointer();
                long length = randomAccessFile.length();
                if (filePointer >= length) {
                    return 0L;
                }
                // The target is clamped to the file length: skipping 500 from pointer 900 in a
                // 1000-byte file seeks to 1000 and returns 100.
                long j2 = j + filePointer;
                if (j2 > length) {
                    j2 = length;
                }
                if (j2 > 0) {
                    randomAccessFile.seek(j2);
                }
                return randomAccessFile.getFilePointer() - filePointer;
            default:
                // Other types use InputStream's default skip, which reads and discards bytes
                // through read.
                return super.skip(j);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        int i = this.type;
        if (i == 0) {
            return ((Buffer) this.source) + ".inputStream()";
        }
        if (i != 2) {
            return super.toString();
        }
        return ((RealBufferedSource) this.source) + ".inputStream()";
    }

    public SourceInputStream(RandomAccessFile randomAccessFile) {
        super();
        this.type = 1;
        Objects.requireNonNull(randomAccessFile, "file");
        this.source = randomAccessFile;
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        switch (this.type) {
            case 1:
                return ((RandomAccessFile) this.source).read(bArr);
            default:
                return super.read(bArr);
        }
    }

    private final void clearState() {
    }
}
