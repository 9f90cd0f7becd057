package unnamed;

/** qTESLA private key: its security category and secret bytes. */
public final class CategoryPrivateKey extends AbstractByteArray {
    public int securityCategory;
    public byte[] secret;

    public CategoryPrivateKey(boolean isPrivate) {
        super(isPrivate);
    }
}
