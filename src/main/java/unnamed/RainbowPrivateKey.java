/*
 * Wraps a Rainbow private key as BouncyCastle key parameters built from an encoded key and its
 * parameter set. The parameter set and the encoding are read back from that same object.
 */
package unnamed;

import org.bouncycastle.pqc.crypto.rainbow.RainbowParameters;
import org.bouncycastle.pqc.crypto.rainbow.RainbowPrivateKeyParameters;

/** Rainbow private key; the Rainbow work is BouncyCastle's. */
public final class RainbowPrivateKey extends AbstractByteArray {
    public final RainbowPrivateKeyParameters key;

    public RainbowPrivateKey(RainbowParameters params, byte[] encoding) {
        super(true);
        // The encoding is handed to BouncyCastle together with the parameter set it has to match.
        this.key = new RainbowPrivateKeyParameters(params, encoding);
    }

    public RainbowParameters getParameters() {
        return key.getParameters();
    }

    public byte[] getEncoded() {
        return key.getEncoded();
    }
}
