/*
 * Assembles a BouncyCastle XMSS private key from a TreeSignatureKeyBuilder and exposes its
 * encoding.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.pqc.crypto.xmss.XMSSPrivateKeyParameters;

/** XMSS private key; the XMSS work is BouncyCastle's. */
public final class TreeSignaturePrivateKey extends AbstractByteArray {
    public final TreeSignatureParams xmssParams;
    public final String algorithm;
    public final XMSSPrivateKeyParameters key;

    public TreeSignaturePrivateKey(TreeSignatureKeyBuilder b) {
        super(true);
        this.xmssParams = b.params;
        this.algorithm = b.params.algorithm;
        // Each builder field goes in as it stands. A maxIndex left at the builder's -1 is passed
        // on unchanged, and the BDS state is carried over.
        this.key = new XMSSPrivateKeyParameters.Builder(b.params.params).withIndex(b.index).withMaxIndex(b.maxIndex)
                .withSecretKeySeed(b.secretKeySeed).withSecretKeyPRF(b.secretKeyPrf).withPublicSeed(b.publicSeed)
                .withRoot(b.root).withBDSState(b.bdsState).build();
    }

    public byte[] getEncoded() throws IOException {
        // The encoding is produced by BouncyCastle from the built key parameters.
        return key.getEncoded();
    }
}
