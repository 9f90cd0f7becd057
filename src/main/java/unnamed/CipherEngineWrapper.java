/*
 * Adds no behaviour; passes the block cipher straight to TeaKeyWrapCipher.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;

public final class CipherEngineWrapper extends TeaKeyWrapCipher {
    public CipherEngineWrapper(BlockCipher wrappedCipher) {
        super(wrappedCipher);
    }
}
