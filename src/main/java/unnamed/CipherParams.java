/*
 * Copies 32 bytes from buf, starting at off, into its own array; getEncoded returns a clone rather
 * than the stored array.
 */
package unnamed;

/** Ed25519 public key: its 32 raw bytes. */
public final class CipherParams extends AbstractByteArray {
    public final byte[] data = new byte[32];

    public CipherParams(byte[] buf, int off) {
        super(false);
        System.arraycopy(buf, off, data, 0, 32);
    }

    public byte[] getEncoded() {
        return data.clone();
    }
}
