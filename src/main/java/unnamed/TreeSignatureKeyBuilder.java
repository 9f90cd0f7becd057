package unnamed;

import org.bouncycastle.pqc.crypto.xmss.BDS;

/** Parts of an XMSS private key before it is built. */
public final class TreeSignatureKeyBuilder {
    public final TreeSignatureParams params;
    public int index;
    /** -1 until a stored key gives its own. */
    public int maxIndex;
    public byte[] secretKeySeed;
    public byte[] secretKeyPrf;
    public byte[] publicSeed;
    public byte[] root;
    public BDS bdsState;

    public TreeSignatureKeyBuilder(TreeSignatureParams params) {
        this.params = params;
        this.maxIndex = -1;
    }
}
