package unnamed;

/**
 * {@link CryptoBase} backed by a copy of a byte array.
 */
public final class CopiedBytesRequest extends CryptoBase {
    public final byte[] bytes;

    /**
     * Creates a new object from bytes.
     */
    public CopiedBytesRequest(CryptoParams type, byte[] bytes) {
        super(type, false);
        this.bytes = ByteUtils2.cloneBytes(bytes);
    }
}
