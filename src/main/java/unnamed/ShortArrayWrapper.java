/*
 * Stores a short array, passed through ByteUtils2.copyOf, in an AbstractByteArray built with true.
 */
package unnamed;

public final class ShortArrayWrapper extends AbstractByteArray {
    public final short[] values;

    public ShortArrayWrapper(short[] values) {
        super(true);
        this.values = ByteUtils2.copyOf(values);
    }
}
