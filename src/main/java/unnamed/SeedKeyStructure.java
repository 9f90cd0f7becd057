package unnamed;

/** SPHINCS+ private key sequence: version, seed, PRF key and the optional public key. */
public class SeedKeyStructure {
    public int version;
    public byte[] seed;
    public byte[] prf;
    public SeedPublicKeyStructure publicKey;
}
