/*
 * Holds a byte array for given HqcParameters and returns it through getEncoded.
 */
package unnamed;

public final class EncodedBlob extends CryptoBase {
    public byte[] data;

    public EncodedBlob(HqcParameters hqcParameters) {
        super(hqcParameters, true);
    }

    public final byte[] getEncoded() {
        return ByteUtils2.cloneBytes(this.data);
    }
}
