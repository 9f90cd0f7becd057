package unnamed;

/** Kyber private key sequence: version, secret, optional public key, public-key hash and nonce. */
public class ModuleKeyStructure {
    public int version;
    public byte[] secret;
    public ModulePublicKeyStructure publicKey;
    public byte[] publicKeyHash;
    public byte[] nonce;
}
