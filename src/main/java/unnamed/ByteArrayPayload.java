/*
 * Holds a public byte array next to the content and flag passed to CryptoBase.
 */
package unnamed;

public final class ByteArrayPayload extends CryptoBase {
    public byte[] payload;

    public ByteArrayPayload(Object content, boolean flag) {
        super(content, flag);
    }
}
