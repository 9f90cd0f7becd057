package unnamed;

/** Falcon public key sequence: the public polynomial h. */
public class CompactLatticePublicKeyStructure {
    public byte[] publicPoly;
}
