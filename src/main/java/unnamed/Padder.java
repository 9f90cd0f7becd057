package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

/** Block padding: fills a block from an offset and tells how many pad bytes end a block. */
public interface Padder {
    int processBlock(int offset, byte[] block);

    int decrypt(byte[] block) throws InvalidCipherTextException;
}
