/*
 * Adds a public byte array field to CryptoBase; the constructor passes both arguments straight to
 * the parent.
 */
package unnamed;

public final class ByteValueWrapper extends CryptoBase {
    public byte[] bytes;

    public ByteValueWrapper(Object entityPropertyName, boolean z) {
        super(entityPropertyName, z);
    }
}
