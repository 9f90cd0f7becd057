/*
 * Adds three public byte-array fields to CryptoBase and hands both constructor arguments unchanged
 * to its constructor.
 */
package unnamed;

public final class ByteArrayBundle extends CryptoBase {
    public byte[] firstBytes;
    public byte[] secondBytes;
    public byte[] thirdBytes;

    public ByteArrayBundle(Object obj, boolean flag) {
        super(obj, flag);
    }
}
