package unnamed;

/** X25519 public key: the 32-byte u-coordinate. */
public final class X25519PublicKey extends AbstractByteArray {
    public final byte[] encoded;

    public X25519PublicKey(byte[] encoded) {
        super(false);
        this.encoded = encoded;
    }
}
