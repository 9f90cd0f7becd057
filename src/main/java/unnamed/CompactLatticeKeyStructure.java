package unnamed;

/** Falcon private key sequence: version, f, g, F and the optional public key. */
public class CompactLatticeKeyStructure {
    public int version;
    public byte[] firstPoly;
    public byte[] secondPoly;
    public byte[] thirdPoly;
    public CompactLatticePublicKeyStructure publicKey;
}
