/*
 * Holds a tag type and the byte array that ByteUtils2.cloneBytes returns for the given bytes.
 */
package unnamed;

public final class OctetStringHolder extends CryptoBase {
    public final byte[] octets;

    public OctetStringHolder(TagType tagType, byte[] bArr) {
        super(tagType, false);
        this.octets = ByteUtils2.cloneBytes(bArr);
    }
}
