/*
 * Wraps a stream and counts the bytes each read returns, so reaching end of stream before
 * expectedLength bytes raises an IOException instead of a silent short read.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;
    public LengthCheckingInputStream(InputStream in, long length) {
        super(in);
        expectedLength = length;
    }
    /**
     * A negative count marks end of stream; it throws only while bytes are still owed, e.g.
     * expected 100 and read 60.
     */
    public final void countRead(int bytesCount) throws IOException {
        if (bytesCount >= 0) {
            bytesRead += bytesCount;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(StringUtils2.newBuilder(expectedLength, "Failed to read all expected data, expected: ",
                                  ", but read: ").append(bytesRead).toString());
        }
    }
    @Override
    public synchronized int available() throws IOException {
        // Reports the larger of the bytes still owed and what the wrapped stream reports, e.g. 40
        // owed and 5 buffered gives 40.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }
    @Override
    public synchronized int read() throws IOException {
        int result = super.read();
        countRead(result >= 0 ? 1 : -1);
        return result;
    }
    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }
    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int result = super.read(buffer, offset, length);
        countRead(result);
        return result;
    }
}
