/*
 * Byte buffer stream that can copy its contents into a given array and clears its backing array on
 * reset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ResettableByteStream extends ByteArrayOutputStream {

    public final void copyTo(int offset, byte[] target) {
        // The target needs at least offset plus size() slots, or System.arraycopy throws.
        System.arraycopy(this.buf, 0, target, offset, size());
    }

    @Override
    public final void reset() {
        super.reset();
        // The whole backing array is passed to ByteUtils2.clear, not only the written part.
        ByteUtils2.clear(this.buf);
    }
}
