/*
 * Splits one byte array into a key taken from range 0 to 32 and an iv taken from 32 to the end.
 * For example, 48 bytes of material give a 32-byte key and a 16-byte iv.
 */
package unnamed;

public final class SplitKeyMaterial extends CryptoBase {
    public final byte[] key;
    public final byte[] iv;

    public SplitKeyMaterial(NtruLPrimeParameters params, byte[] material) {
        super(params, false);
        this.key = ByteUtils2.copyRange(0, 32, material);
        this.iv = ByteUtils2.copyRange(this.key.length, material.length, material);
    }
}
