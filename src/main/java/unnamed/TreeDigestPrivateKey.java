package unnamed;

/** SPHINCS-256 private key: key bytes and the tree digest name. */
public final class TreeDigestPrivateKey extends AbstractByteArray {
    public final byte[] keyBytes;
    public final String algorithm;

    public TreeDigestPrivateKey(byte[] keyBytes, String algorithm) {
        super(true);
        this.keyBytes = ByteUtils2.copyOf(keyBytes);
        this.algorithm = algorithm;
    }
}
