/*
 * Tagged byte-array value that passes its tag and false to CryptoBase and keeps the bytes from
 * ByteUtils2.copyOf.
 */
package unnamed;

public final class ByteArrayPrimitive extends CryptoBase {

    public final byte[] data;

    public ByteArrayPrimitive(Tag tag, byte[] bytes) {
        super(tag, false);
        this.data = ByteUtils2.copyOf(bytes);
    }
}
