/*
 * Asn1Object that holds its own copy of a byte range, so later writes to the source array leave
 * data unchanged.
 */
package unnamed;

public class ByteArrayWrapper implements Asn1Object {
    public final byte[] data;

    public ByteArrayWrapper(byte[] data) {
        this(data, 0, data.length);
    }

    public ByteArrayWrapper(byte[] source, int offset, int length) {
        data = new byte[length];
        System.arraycopy(source, offset, data, 0, length);
    }
}
