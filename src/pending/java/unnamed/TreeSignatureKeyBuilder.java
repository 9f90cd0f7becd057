package unnamed;

import org.bouncycastle.pqc.crypto.xmss.BDS;

/** Parts of an XMSS private key before it is built. */
public final class TreeSignatureKeyBuilder {
    public final TreeSignatureParams params;
    public int index;
    public int maxIndex;
    public byte[] secretKeySeed;
    public byte[] secretKeyPrf;
    public byte[] publicSeed;
    public byte[] root;
    public BDS bdsState;

    public TreeSignatureKeyBuilder(TreeSignatureParams params) {
        this.params = params;
        this.maxIndex = (1 << params.height) - 1;
    }
}
