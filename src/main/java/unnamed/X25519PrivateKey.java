package unnamed;

/** X25519 private key: the 32 raw scalar bytes (clamped when used). */
public final class X25519PrivateKey extends AbstractByteArray {
    public final byte[] encoded;

    public X25519PrivateKey(byte[] encoded) {
        super(true);
        this.encoded = encoded;
    }
}
