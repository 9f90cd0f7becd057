/*
 * Derives key and IV bytes from the inherited password, salt and iteration count. Each
 * digest-sized block is the password-keyed digest of the salt and a four-byte block counter, XORed
 * with iterationCount - 1 further chained digests. The wrapper methods cut whole bytes of the
 * requested bit lengths from that output.
 */
package unnamed;

public final class Pkcs12ParametersGenerator extends ParametersGeneratorBase {
    public final CryptoDigest digest;
    public final byte[] digestBuffer;

    public Pkcs12ParametersGenerator(Digest cipherParameters) {
        digest = new CryptoDigest(cipherParameters);
        digestBuffer = new byte[digest.digestSize];
    }

    /**
     * Rounds length up to whole digest blocks and returns all of them, leaving callers to trim.
     * For length 20 and a 32-byte digest, blocks is 1 and 32 bytes come back.
     */
    public final byte[] deriveKey(int length) {
        CryptoDigest digest = this.digest;
        int digestSize = digest.digestSize;
        int blocks = (length + digestSize - 1) / digestSize;
        byte[] counter = new byte[4];
        byte[] result = new byte[blocks * digestSize];
        digest.init(new ByteArrayWrapper(password));
        int offset = 0;
        // The counter is incremented before use, so the first block hashes the counter 00 00 00
        // 01.
        for (int block = 1; block <= blocks; block++) {
            // Big-endian block counter increment
            for (int pos = 3; ++counter[pos] == 0; pos--) {}
            byte[] salt = this.salt;
            int iterationCount = this.iterationCount;
            // The check runs inside the block loop, so a length of 0 returns an empty array
            // without reaching it.
            if (iterationCount == 0) {
                throw new IllegalArgumentException("iteration count must be at least 1.");
            }
            if (salt != null) {
                digest.update(salt, 0, salt.length);
            }
            digest.update(counter, 0, counter.length);
            byte[] block2 = this.digestBuffer;
            digest.doFinal(block2, 0);
            System.arraycopy(block2, 0, result, offset, block2.length);
            // Each further digest is taken over the previous one and XORed into the block's
            // output, so iterationCount 1 leaves just the first digest.
            for (int i = 1; i < iterationCount; i++) {
                digest.update(block2, 0, block2.length);
                digest.doFinal(block2, 0);
                for (int k = 0; k != block2.length; k++) {
                    result[offset + k] ^= block2[k];
                }
            }
            offset += digestSize;
        }
        return result;
    }

    @Override
    public final Asn1Object generateDerivedMacParameters(int bits) {
        return generateDerivedParameters(bits);
    }

    @Override
    public final Asn1Object generateDerivedParameters(int bits) {
        // Bits are truncated to whole bytes, so 129 bits yield 16 bytes.
        int length = bits / 8;
        byte[] key = deriveKey(length);
        return new ByteArrayWrapper(key, 0, length);
    }

    @Override
    public final Asn1Object generateDerivedParameters(int keyBits, int ivBits) {
        int keyLength = keyBits / 8;
        int ivLength = ivBits / 8;
        // Key and IV come from one derived buffer: the key is the first keyLength bytes and the IV
        // the next ivLength bytes.
        byte[] derivedKey = deriveKey(keyLength + ivLength);
        ByteArrayWrapper keyParams = new ByteArrayWrapper(derivedKey, 0, keyLength);
        return new ParametersWithIV(keyParams, derivedKey, keyLength, ivLength);
    }
}
