/*
 * Builds BouncyCastle XMSSParameters from a height and digest, and keeps the tree digest size and
 * the digest's algorithm name alongside them.
 */
package unnamed;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.pqc.crypto.xmss.XMSSParameters;

/** XMSS tree parameters: tree height and tree digest. */
public final class TreeSignatureParams {
    public final XMSSParameters params;
    public final int height;
    public final int digestSize;
    public final String algorithm;

    public TreeSignatureParams(int height, Digest digest) {
        this.params = new XMSSParameters(height, digest);
        this.height = height;
        // Read from the built parameters rather than computed here.
        this.digestSize = params.getTreeDigestSize();
        this.algorithm = digest.getAlgorithmName();
    }
}
