/*
 * CryptoBase subclass that forwards both constructor arguments and exposes a public byte array.
 */
package unnamed;

public final class ByteArrayPayload2 extends CryptoBase {
    public byte[] data;

    public ByteArrayPayload2(Object obj, boolean z) {
        super(obj, z);
    }
}
