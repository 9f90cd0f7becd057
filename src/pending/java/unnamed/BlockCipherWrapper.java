/*
 * Thin final subclass that passes a BouncyCastle block cipher and a key-size value to
 * BlockCipherMode.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;

public final class BlockCipherWrapper
    extends BlockCipherMode
{
    public BlockCipherWrapper(BlockCipher blockCipher, int encryptedKeySizes)
    {
        super(blockCipher, encryptedKeySizes);
    }
}
