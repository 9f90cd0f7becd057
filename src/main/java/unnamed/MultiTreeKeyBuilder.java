package unnamed;

import org.bouncycastle.pqc.crypto.xmss.BDSStateMap;

/** Parts of an XMSS^MT private key before it is built. */
public final class MultiTreeKeyBuilder {
    public final MultiTreeSignatureParams params;
    public long index;
    /** -1 until a stored key gives its own. */
    public long maxIndex;
    public byte[] secretKeySeed;
    public byte[] secretKeyPrf;
    public byte[] publicSeed;
    public byte[] root;
    public BDSStateMap bdsState;

    public MultiTreeKeyBuilder(MultiTreeSignatureParams params) {
        this.params = params;
        this.maxIndex = -1;
    }

    public void setBdsState(BDSStateMap bdsState) {
        this.bdsState = bdsState;
    }
}
