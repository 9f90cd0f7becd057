/*
 * Format-preserving encryption engine that reports its name as FF1 for mode 0 and as FF3-1 for any
 * other mode.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;

public final class FpeEngine extends FpeCipherBase {
    public final int mode;

    public FpeEngine(BlockCipher blockCipher, int i) {
        this.mode = i;
    }

    @Override
    public final String getAlgorithmName() {
        // Any mode other than 0, not only 1, reports FF3-1.
        switch (this.mode) {
            case 0:
                return "FF1";
            default:
                return "FF3-1";
        }
    }

    @Override
    public final void init(boolean forEncryption, Asn1Object asn1Object) {
        int i = this.mode;
        CodeUtils.assertNull(asn1Object);
        switch (i) {
            case 0:
                throw null;
            default:
                throw null;
        }
    }
}
