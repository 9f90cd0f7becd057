/*
 * Wraps a stream with a two-byte lookahead held in firstByte and secondByte, and ends the content
 * when both bytes are zero, so that pair is never passed on. read() returns the older lookahead
 * byte and shifts a new one in from source. A source that ends before the zero pair raises
 * EOFException rather than returning -1. Example: input 5,7,0,0 reads as 5, then 7, then -1.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class SkipTrailingZerosInputStream extends WrappedInputStream {
    public int firstByte;

    public int secondByte;

    public boolean reachedEnd = false;
    public boolean checkPending = true;

    public SkipTrailingZerosInputStream(InputStream in, int bufferSize) throws IOException {
        super(in, bufferSize);
        firstByte = in.read();
        secondByte = in.read();
        // Fewer than two bytes of input cannot hold the end marker, so construction fails; the
        // following check catches input that starts with the zero pair.
        if (secondByte < 0) {
            throw new EOFException();
        }
        isEndOfStream();
    }

    /**
     * Detects the two zero bytes that mark the end of the content.
     */
    public final boolean isEndOfStream() {
        // Detection runs only while checkPending is true, and reachedEnd stays set afterward, so
        // onEndReached runs at most once.
        if (!reachedEnd && checkPending && firstByte == 0 && secondByte == 0) {
            reachedEnd = true;
            onEndReached();
        }
        return reachedEnd;
    }

    @Override
    public final int read() throws IOException {
        if (isEndOfStream()) {
            return -1;
        }
        int b = source.read();
        if (b < 0) {
            throw new EOFException();
        }
        int result = firstByte;
        firstByte = secondByte;
        secondByte = b;
        return result;
    }

    @Override
    public final int read(byte[] buf, int off, int len) throws IOException {
        // The bulk path is taken only when checkPending is off and at least three bytes are
        // requested. It places the two lookahead bytes first, reads the rest straight after them,
        // then refills the lookahead. Because this path skips the zero check, other requests go to
        // super.read.
        if (!checkPending && len >= 3) {
            if (reachedEnd) {
                return -1;
            } else {
                int readLen = source.read(buf, off + 2, len - 2);
                if (readLen < 0) {
                    throw new EOFException();
                } else {
                    buf[off] = (byte) firstByte;
                    buf[off + 1] = (byte) secondByte;
                    firstByte = source.read();
                    secondByte = source.read();
                    if (secondByte < 0) {
                        throw new EOFException();
                    } else {
                        return readLen + 2;
                    }
                }
            }
        } else {
            return super.read(buf, off, len);
        }
    }
}
