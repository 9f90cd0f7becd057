/*
 * An input stream that is at its end from the start: both read methods return -1, and a single
 * shared INSTANCE serves every caller.
 */
package unnamed;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

    public static final EmptyInputStream INSTANCE = new EmptyInputStream();

    @Override
    public final int read() {
        return -1;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        return -1;
    }
}
