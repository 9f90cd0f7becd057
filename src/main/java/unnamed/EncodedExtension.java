/*
 * Pairs a CryptoBase, built from a tag with the flag true, with the bytes returned by
 * ByteUtils2.copy.
 */
package unnamed;

public final class EncodedExtension extends CryptoBase {
    public final byte[] data;

    public EncodedExtension(SeedOnlyParams tag, byte[] bArr) {
        super(tag, true);
        this.data = ByteUtils2.copy(bArr);
    }
}
