/*
 * Wraps a block cipher in a byte-at-a-time cipher that periodically derives a fresh key from the
 * fixed seedKey table and its current key, then re-initializes the inner cipher with that key and
 * a transformed IV.
 */
package unnamed;

import org.bouncycastle.crypto.BlockCipher;

public final class RekeyingCipher extends BlockCipherByteAdapter {
    public static final byte[] seedKey = {27, 84, 26, 49, 8, -94, 10, 112, -121, 22, -27, -66, 33, -64, 2, -119, 94, -24, -21, -23, 106, -43, 77, 78, -46, -50, -113, -75, -119, 85, -107, 11};
    /**
     * Counts bytes passed through transformByte, not blocks; init and reset set it back to zero.
     */
    public long blockCounter = 0;
    public boolean forEncryption;
    public ByteArrayWrapper key;
    public final RekeyingBlockCipher rekeyingCipher;

    public RekeyingCipher(BlockCipher cipher) {
        super(cipher);
        this.rekeyingCipher = new RekeyingBlockCipher(cipher, cipher.getBlockSize() * 8);
    }

    @Override
    public int getBlockSize() {
        return this.rekeyingCipher.blockSize;
    }

    // Every 1024 bytes a new key is derived by decrypting seedKey with the current key,
    // and the IV is encrypted with the new key.
    @Override
    public byte transformByte(byte b) {
        // The positive check skips rekeying on the first byte; the 1025th byte is the first to see
        // count 1024 and trigger it.
        if (this.blockCounter > 0 && this.blockCounter % 1024 == 0) {
            BlockCipher cipher = this.rekeyingCipher.cipher;
            cipher.init(false, this.key);
            byte[] newKey = new byte[32];
            // Four calls at offsets 0, 8, 16 and 24 fill all 32 bytes when the block size is 8.
            cipher.processBlock(seedKey, 0, newKey, 0);
            cipher.processBlock(seedKey, 8, newKey, 8);
            cipher.processBlock(seedKey, 16, newKey, 16);
            cipher.processBlock(seedKey, 24, newKey, 24);
            this.key = new ByteArrayWrapper(newKey, 0, 32);
            cipher.init(true, this.key);
            byte[] iv = ArrayHash.cloneBytes(this.rekeyingCipher.iv);
            cipher.processBlock(iv, 0, iv, 0);
            // The inner cipher is re-initialized with the saved direction, the new key and the
            // encrypted IV.
            this.rekeyingCipher.init(this.forEncryption, new r22(this.key, iv));
        }
        this.blockCounter++;
        return this.rekeyingCipher.transformByte(b);
    }

    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        int blockSize = this.rekeyingCipher.blockSize;
        processBytes(in, inOff, blockSize, out, outOff);
        return blockSize;
    }

    @Override
    public String getAlgorithmName() {
        String cipherName = this.rekeyingCipher.getAlgorithmName();
        // Inserts G after the first slash, e.g. A/B becomes A/GB; a name without a slash makes
        // substring throw.
        return cipherName.substring(0, cipherName.indexOf(47)) + "/G" + cipherName.substring(cipherName.indexOf(47) + 1);
    }

    @Override
    public void init(boolean encryption, Asn1Object params) {
        this.blockCounter = 0;
        this.rekeyingCipher.init(encryption, params);
        this.forEncryption = encryption;
        // Parameters are unwrapped from r22 and then from WrapperParameters before the key is
        // taken, so either layer may be absent; the key must be a ByteArrayWrapper or the cast
        // fails.
        if (params instanceof r22) {
            params = ((r22) params).parameters;
        }
        if (params instanceof WrapperParameters) {
            params = ((WrapperParameters) params).parameters;
        }
        if (params instanceof KeyParametersHolder) {
            this.key = (ByteArrayWrapper) ((KeyParametersHolder) params).key;
        } else {
            this.key = (ByteArrayWrapper) params;
        }
    }

    @Override
    public void reset() {
        this.blockCounter = 0;
        this.rekeyingCipher.reset();
    }
}
