/*
 * OutputStream that discards every byte written; the shared EMPTY instance holds no state, so it
 * can be reused.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    public static final NullOutputStream EMPTY = new NullOutputStream();

    @Override
    public final void write(final int b) {
    }

    @Override
    public final void write(final byte[] b) {
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) {
    }
}
