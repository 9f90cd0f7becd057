/*
 * Wraps a BouncyCastle XMSS^MT private key built from a filled MultiTreeKeyBuilder and keeps its
 * parameters and digest name beside it; encoding is left to the wrapped key.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.pqc.crypto.xmss.XMSSMTPrivateKeyParameters;

/** XMSS^MT private key; the XMSS^MT work is BouncyCastle's. */
public final class MultiTreeSignaturePrivateKey extends AbstractByteArray {
    public final MultiTreeSignatureParams mtParams;
    public final String algorithm;
    public final XMSSMTPrivateKeyParameters key;

    public MultiTreeSignaturePrivateKey(MultiTreeKeyBuilder b) {
        super(true);
        this.mtParams = b.params;
        this.algorithm = b.params.algorithm;
        // Carries every part of b into BouncyCastle's builder, including maxIndex, which stays -1
        // unless it was set on b.
        this.key = new XMSSMTPrivateKeyParameters.Builder(b.params.params).withIndex(b.index).withMaxIndex(b.maxIndex)
                .withSecretKeySeed(b.secretKeySeed).withSecretKeyPRF(b.secretKeyPrf).withPublicSeed(b.publicSeed)
                .withRoot(b.root).withBDSState(b.bdsState).build();
    }

    public byte[] getEncoded() throws IOException {
        return key.getEncoded();
    }
}
