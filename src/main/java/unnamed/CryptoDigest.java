/*
 * Computes an HMAC over the supplied digest. init derives the inner and outer padded keys and
 * feeds the inner one to the digest at once. update passes message bytes straight through. doFinal
 * ends the inner hash, hashes the outer pad followed by that hash, and leaves the digest primed
 * with the inner pad. init must run before the first update.
 */
package unnamed;

import java.util.Arrays;

/** HMAC (RFC 2104) over a digest; init sets the key. */
public final class CryptoDigest {
    public final Digest digest;
    public final int digestSize;
    public final int outputSize;
    public final int blockLength;
    public final byte[] inputPad;
    public final byte[] outputBuf;

    public CryptoDigest(Digest digest) {
        this.digest = digest;
        digestSize = outputSize = digest.getDigestSize();
        // Digests that report a block length use it; all others are assumed to have 64-byte
        // blocks.
        blockLength = digest instanceof ExtendedDigest ? ((ExtendedDigest) digest).getByteLength() : 64;
        inputPad = new byte[blockLength];
        // outputBuf holds the outer padded key followed by room for the inner hash, so doFinal can
        // hash both in one call.
        outputBuf = new byte[blockLength + digestSize];
    }

    public String getAlgorithmName() {
        return digest.getAlgorithmName() + "/HMAC";
    }

    public void init(ByteArrayWrapper key) {
        digest.reset();
        byte[] k = key.data;
        int len = k.length;
        // A key longer than a block is hashed first.
        if (len > blockLength) {
            digest.update(k, 0, len);
            digest.doFinal(inputPad, 0);
            len = digestSize;
        } else {
            System.arraycopy(k, 0, inputPad, 0, len);
        }
        // Pads the key with zeros to a full block; for example, a 20-byte key on a 64-byte block
        // leaves bytes 20 to 63 zero before the xor.
        Arrays.fill(inputPad, len, blockLength, (byte) 0);
        System.arraycopy(inputPad, 0, outputBuf, 0, blockLength);
        for (int i = 0; i < blockLength; i++) {
            inputPad[i] ^= 0x36;
            outputBuf[i] ^= 0x5C;
        }
        digest.update(inputPad, 0, blockLength);
    }

    public void update(byte in) {
        digest.update(in);
    }

    public void update(byte[] in, int inOff, int len) {
        digest.update(in, inOff, len);
    }

    /** Writes the MAC and starts the next one under the same key. */
    public int doFinal(byte[] out, int outOff) {
        // The inner hash is written just after the outer pad in outputBuf.
        digest.doFinal(outputBuf, blockLength);
        digest.update(outputBuf, 0, outputBuf.length);
        int len = digest.doFinal(out, outOff);
        // Clears only the inner hash and keeps the outer pad for the next doFinal.
        Arrays.fill(outputBuf, blockLength, outputBuf.length, (byte) 0);
        digest.update(inputPad, 0, blockLength);
        return len;
    }

    public void reset() {
        digest.reset();
        digest.update(inputPad, 0, blockLength);
    }
}
