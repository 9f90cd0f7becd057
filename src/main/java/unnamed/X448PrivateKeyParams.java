package unnamed;

/** X448 private key: the 56 raw scalar bytes (clamped when used). */
public final class X448PrivateKeyParams extends AbstractByteArray {
    public final byte[] keyBytes;

    public X448PrivateKeyParams(byte[] keyBytes) {
        super(true);
        this.keyBytes = keyBytes;
    }
}
