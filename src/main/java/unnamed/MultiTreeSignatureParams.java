package unnamed;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;

/** XMSS^MT parameters: total height, layer count and tree digest; each layer is an XMSS tree. */
public final class MultiTreeSignatureParams {
    public final XMSSMTParameters params;
    public final int height;
    public final int layers;
    public final TreeSignatureParams xmssParams;
    public final String algorithm;

    public MultiTreeSignatureParams(int height, int layers, Digest digest) {
        this.params = new XMSSMTParameters(height, layers, digest);
        this.height = height;
        this.layers = layers;
        this.xmssParams = new TreeSignatureParams(height / layers, digest);
        this.algorithm = digest.getAlgorithmName();
    }
}
