/*
 * Computes SHA-1 digests one 64-byte block at a time. processWord takes one 4-byte big-endian word
 * per call, and sixteen words fill a block that processPadBytes compresses into the five chaining
 * values h0 to h4. processLength puts the 64-bit message bit count in the last two words, and
 * doFinal writes the 20-byte result and then resets for the next message. copy and copyFrom clone
 * the chaining values, the word buffer and the fill position, so a running hash can be forked.
 */
package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

public final class Sha1Digest extends BlockDigest {
    /**
     * Chaining values carried from block to block; reset loads the fixed SHA-1 starting values,
     * and each block's result is added into them.
     */
    public int h0;
    public int h1;
    public int h2;
    public int h3;
    public int h4;
    /**
     * Number of words stored for the current block, from 0 to 16; reaching 16 triggers
     * compression.
     */
    public int xBufOff2;
    /**
     * Slots 0 to 15 hold a block's input words, and slots 16 to 79 hold the expanded schedule.
     */
    public final int[] words = new int[80];

    public Sha1Digest() {
        this(CryptoServicePurpose.ANY);
    }

    public Sha1Digest(CryptoServicePurpose cryptoServicePurpose) {
        super(cryptoServicePurpose);
        CryptoUtils.createMac(this);
        Contexts.initialize();
        reset();
    }

    public Sha1Digest(Sha1Digest sha1Digest) {
        super(sha1Digest);
        CryptoUtils.createMac(this);
        Contexts.initialize();
        // Skips reset and takes the other digest's chaining values, buffer and offset, so the copy
        // carries on with the same message.
        copyState(sha1Digest);
    }

    @Override
    public final CopyableState copy() {
        return new Sha1Digest(this);
    }

    @Override
    public final void copyFrom(CopyableState other) {
        Sha1Digest sha1Digest = (Sha1Digest) other;
        // The base-class copy runs first, then copyState brings in the SHA-1 fields.
        copyIn(sha1Digest);
        copyState(sha1Digest);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA-1";
    }

    @Override
    public final int getDigestSize() {
        return 20;
    }

    @Override
    public final void processWord(int inOff, byte[] in) {
        int[] words = this.words;
        int offset = this.xBufOff2;
        // Reads 4 bytes from in at inOff as one big-endian int: bytes 0x61,0x62,0x63,0x80 become
        // the word 0x61626380.
        int readBigEndian = BytePacking.readBigEndian(inOff, in);
        words[offset] = readBigEndian;
        // Sixteen words make a full block, which is compressed at once; processPadBytes sets the
        // offset back to 0.
        if (++this.xBufOff2 == 16) {
            processPadBytes();
        }
    }

    @Override
    public final int doFinal(byte[] out, int outOff) {
        // h0 to h4 are read only after the inherited finish() returns.
        finish();
        // Each chaining value is written big-endian, 4 bytes apart, so out must have 20 bytes free
        // from outOff.
        BytePacking.writeBigEndian(this.h0, outOff, out);
        BytePacking.writeBigEndian(this.h1, outOff + 4, out);
        BytePacking.writeBigEndian(this.h2, outOff + 8, out);
        BytePacking.writeBigEndian(this.h3, outOff + 12, out);
        BytePacking.writeBigEndian(this.h4, outOff + 16, out);
        // Resetting after output lets the same object hash a new message without a separate reset
        // call.
        reset();
        return 20;
    }

    @Override
    public final void reset() {
        super.reset();
        this.h0 = 1732584193;
        this.h1 = -271733879;
        this.h2 = -1732584194;
        this.h3 = 271733878;
        this.h4 = -1009589776;
        this.xBufOff2 = 0;
        // All 80 words are cleared, not only the 16 input slots.
        int i = 0;
        while (true) {
            int[] words = this.words;
            if (i == words.length) {
                return;
            }
            words[i] = 0;
            i++;
        }
    }

    @Override
    public final void processLength(long bitLength) {
        // Words 14 and 15 hold the length. At offset 15 word 14 is taken, so the block is
        // compressed first and the length goes into the next, zeroed block; at 14 or less it fits
        // in the current one.
        if (this.xBufOff2 > 14) {
            processPadBytes();
        }
        int[] words = this.words;
        // The high 32 bits of the bit count go to word 14 and the low 32 to word 15: a 3-byte
        // message gives 0 and 24.
        words[14] = (int) (bitLength >>> 32);
        words[15] = (int) bitLength;
    }

    @Override
    public final void processPadBytes() {
        // Expand the 16 message words to 80
        int t = 16;
        int[] words;
        while (true) {
            words = this.words;
            if (t >= 80) {
                break;
            }
            int x = words[t - 3] ^ words[t - 8] ^ words[t - 14] ^ words[t - 16];
            // x >>> 31 | x << 1 rotates x left by one bit.
            words[t] = x >>> 31 | x << 1;
            t++;
        }
        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;
        int idx = 0;
        // Rounds 0-19
        for (int round = 0; round < 4; round++) {
            // Each pass does five steps and renames registers instead of moving them: temp1 to
            // temp3, b and a are the new values. Rotation by 5 is written as <<5|>>>27 and by 30
            // as >>>2|<<30, and four passes cover twenty steps.
            int temp1 = ArithUtil.sum((b & c | ~b & d) + (a << 5 | a >>> 27), words[idx], 1518500249, e);
            int bRot = b >>> 2 | b << 30;
            int temp2 = ArithUtil.sum((a & bRot | ~a & c) + (temp1 << 5 | temp1 >>> 27), words[idx + 1], 1518500249, d);
            int aRot = a >>> 2 | a << 30;
            int temp3 = ArithUtil.sum((temp1 & aRot | ~temp1 & bRot) + (temp2 << 5 | temp2 >>> 27), words[idx + 2], 1518500249, c);
            e = temp1 >>> 2 | temp1 << 30;
            int lastIdx = idx + 4;
            b = ArithUtil.sum((temp2 & e | ~temp2 & aRot) + (temp3 << 5 | temp3 >>> 27), words[idx + 3], 1518500249, bRot);
            d = temp2 >>> 2 | temp2 << 30;
            idx += 5;
            a = ArithUtil.sum((temp3 & d | ~temp3 & e) + (b << 5 | b >>> 27), words[lastIdx], 1518500249, aRot);
            c = temp3 >>> 2 | temp3 << 30;
        }
        // Rounds 20-39
        for (int round = 0; round < 4; round++) {
            int temp1 = ArithUtil.sum((a << 5 | a >>> 27) + (b ^ c ^ d), words[idx], 1859775393, e);
            int bRot = b >>> 2 | b << 30;
            int temp2 = ArithUtil.sum((temp1 << 5 | temp1 >>> 27) + (a ^ bRot ^ c), words[idx + 1], 1859775393, d);
            int aRot = a >>> 2 | a << 30;
            int temp3 = ArithUtil.sum((temp2 << 5 | temp2 >>> 27) + (temp1 ^ aRot ^ bRot), words[idx + 2], 1859775393, c);
            e = temp1 >>> 2 | temp1 << 30;
            int lastIdx = idx + 4;
            b = ArithUtil.sum((temp3 << 5 | temp3 >>> 27) + (temp2 ^ e ^ aRot), words[idx + 3], 1859775393, bRot);
            d = temp2 >>> 2 | temp2 << 30;
            idx += 5;
            a = ArithUtil.sum((b << 5 | b >>> 27) + (temp3 ^ d ^ e), words[lastIdx], 1859775393, aRot);
            c = temp3 >>> 2 | temp3 << 30;
        }
        // Rounds 40-59
        for (int round = 0; round < 4; round++) {
            // The majority function is written as (c|d)&b | c&d, which equals (b&c)|(b&d)|(c&d).
            int temp1 = ArithUtil.sum(((c | d) & b | c & d) + (a << 5 | a >>> 27), words[idx], -1894007588, e);
            int bRot = b >>> 2 | b << 30;
            int temp2 = ArithUtil.sum(((bRot | c) & a | bRot & c) + (temp1 << 5 | temp1 >>> 27), words[idx + 1], -1894007588, d);
            int aRot = a >>> 2 | a << 30;
            int temp3 = ArithUtil.sum(((aRot | bRot) & temp1 | aRot & bRot) + (temp2 << 5 | temp2 >>> 27), words[idx + 2], -1894007588, c);
            e = temp1 >>> 2 | temp1 << 30;
            int lastIdx = idx + 4;
            b = ArithUtil.sum(((e | aRot) & temp2 | e & aRot) + (temp3 << 5 | temp3 >>> 27), words[idx + 3], -1894007588, bRot);
            d = temp2 >>> 2 | temp2 << 30;
            idx += 5;
            a = ArithUtil.sum(((d | e) & temp3 | d & e) + (b << 5 | b >>> 27), words[lastIdx], -1894007588, aRot);
            c = temp3 >>> 2 | temp3 << 30;
        }
        // Rounds 60-79
        for (int round = 0; round <= 3; round++) {
            // round <= 3 runs the same four passes as the loops above, so idx reaches 80 at the
            // end.
            int temp1 = ArithUtil.sum((a << 5 | a >>> 27) + (b ^ c ^ d), words[idx], -899497514, e);
            int bRot = b >>> 2 | b << 30;
            int temp2 = ArithUtil.sum((temp1 << 5 | temp1 >>> 27) + (a ^ bRot ^ c), words[idx + 1], -899497514, d);
            int aRot = a >>> 2 | a << 30;
            int temp3 = ArithUtil.sum((temp2 << 5 | temp2 >>> 27) + (temp1 ^ aRot ^ bRot), words[idx + 2], -899497514, c);
            e = temp1 >>> 2 | temp1 << 30;
            int lastIdx = idx + 4;
            b = ArithUtil.sum((temp3 << 5 | temp3 >>> 27) + (temp2 ^ e ^ aRot), words[idx + 3], -899497514, bRot);
            d = temp2 >>> 2 | temp2 << 30;
            idx += 5;
            a = ArithUtil.sum((b << 5 | b >>> 27) + (temp3 ^ d ^ e), words[lastIdx], -899497514, aRot);
            c = temp3 >>> 2 | temp3 << 30;
        }
        // int addition wraps, which gives the modulo 2^32 sum into the chaining values.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        this.xBufOff2 = 0;
        // Only words 0 to 15 are cleared, since 16 to 79 are recomputed from them on the next
        // block; the zeros also leave unused slots at 0 for processLength.
        for (int k = 0; k < 16; k++) {
            words[k] = 0;
        }
    }

    public final void copyState(Sha1Digest sha1Digest) {
        this.h0 = sha1Digest.h0;
        this.h1 = sha1Digest.h1;
        this.h2 = sha1Digest.h2;
        this.h3 = sha1Digest.h3;
        this.h4 = sha1Digest.h4;
        int[] words = sha1Digest.words;
        // Copies the whole 80-word array into this object's own array, so later updates to either
        // digest do not touch the other.
        System.arraycopy(words, 0, this.words, 0, words.length);
        this.xBufOff2 = sha1Digest.xBufOff2;
    }
}
