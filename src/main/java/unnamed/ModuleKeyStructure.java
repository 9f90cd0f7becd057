package unnamed;

/** Kyber private key sequence: version, secret, optional public key, public-key hash and nonce. */
public class ModuleKeyStructure {
    public int version;
    public byte[] secret;
    public org.bouncycastle.pqc.asn1.KyberPublicKey publicKey;
    public byte[] publicKeyHash;
    public byte[] nonce;
}
