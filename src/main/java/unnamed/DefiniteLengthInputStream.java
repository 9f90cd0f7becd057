/*
 * Reads a fixed count of bytes from the wrapped stream, returns -1 once they are used up, and
 * fails with EOFException if the stream ends early.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** The contents of a definite-length encoding: exactly length bytes of the underlying stream. */
public class DefiniteLengthInputStream extends LimitedInputStream {
    public int remaining;

    public DefiniteLengthInputStream(InputStream in, int length, int limit) {
        super(in, limit);
        this.remaining = length;
        // Empty content is at its end at once, so parentAtBoundary is signalled here; read never
        // counts down to zero.
        if (length == 0) {
            parentAtBoundary();
        }
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        int b = in.read();
        if (b < 0) {
            throw new EOFException("DEF length " + remaining + " object truncated");
        }
        // parentAtBoundary is signalled as soon as the last byte is consumed.
        if (--remaining == 0) {
            parentAtBoundary();
        }
        return b;
    }

    public byte[] toByteArray() throws IOException {
        // Reads every remaining byte, which leaves remaining at 0, so a second call gives an empty
        // array.
        byte[] bytes = new byte[remaining];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) read();
        }
        return bytes;
    }
}
