package unnamed;

/** SPHINCS+ public key sequence: public seed and root. */
public class SeedPublicKeyStructure {
    public byte[] publicSeed;
    public byte[] root;
}
