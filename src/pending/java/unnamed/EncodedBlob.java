package unnamed;

/**
 * Holds raw bytes in data; getEncoded returns them through ByteUtils2.cloneBytes.
 */
public final class EncodedBlob extends DERBase {
    public byte[] data;

    public EncodedBlob(HqcParameters hqcParameters) {
        super(hqcParameters);
    }

    public final byte[] getEncoded() {
        return ByteUtils2.cloneBytes(this.data);
    }
}
