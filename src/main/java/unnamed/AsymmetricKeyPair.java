package unnamed;

/** A generated key pair: the public and the private key parameters. */
public final class AsymmetricKeyPair {
    public final Object publicKey;
    public final Object privateKey;

    public AsymmetricKeyPair(Object publicKey, Object privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
