/*
 * Shares one set of fields among three behaviours chosen by variant. Variant 1 is an RC5 block
 * cipher on 32-bit words with 8-byte blocks; the cipher methods treat any other value as the
 * 64-bit form with 16-byte blocks. Variant 0 is a growable list of ASN1Encodable that reuses S as
 * its backing array, _noRounds as its size and exposed as a flag that the array was handed out.
 * For the cipher, init must run before processBlock: it sets the round count and builds the
 * expanded key in S, and exposed then picks encryption or decryption.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicePurpose;

/**
 * An RC5-32 (variant 1) and RC5-64 (variant 2) engine; variant 0 is a growable
 * {@link ASN1Encodable} vector.
 */
public final class RC5Engine
        implements BlockCipher {
    public int _noRounds; // the number of rounds to perform, or the element count in variant 0
    public Object S; // the expanded key array of size 2*(rounds + 1), or the elements in variant 0

    /**
     * Start value and step used by setKey to fill the 32-bit expanded key table; P64 and Q64 play
     * the same role for the 64-bit table in init.
     */
    private static final int P32 = 0xb7e15163, Q32 = 0x9e3779b9;
    private static final long P64 = 0xb7e151628aed2a6bL, Q64 = 0x9e3779b97f4a7c15L;

    /**
     * 1 selects the 32-bit cipher and 0 the element list; getBlockSize, getAlgorithmName, init and
     * processBlock treat every other value as the 64-bit cipher.
     */
    public int variant;
    /**
     * Shared by every empty list. add never writes into it, because adding to a zero-length array
     * always reallocates (count 1 is greater than length 0).
     */
    public static final ASN1Encodable[] EMPTY_ELEMENTS = new ASN1Encodable[0];
    public boolean exposed; // for encryption, or elements handed out in variant 0

    /**
     * Case 1 starts with 12 rounds and no key. Case 2 leaves 0 rounds and S null, so init with
     * RC5Params must come before processBlock. Any other value becomes an empty list with room for
     * 10.
     */
    public RC5Engine(byte tag, int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this._noRounds = 12;
                this.S = null;
                return;
            case 2:
                return;
            default:
                // same as RC5Engine(10)
                this.variant = 0;
                this.S = new ASN1Encodable[10];
                this._noRounds = 0;
                this.exposed = false;
                return;
        }
    }

    public RC5Engine(int initialCapacity) {
        this.variant = 0;
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("'initialCapacity' must not be negative");
        }
        // A zero capacity shares EMPTY_ELEMENTS instead of allocating an array.
        this.S = initialCapacity == 0 ? EMPTY_ELEMENTS : new ASN1Encodable[initialCapacity];
        this._noRounds = 0;
        this.exposed = false;
    }

    /**
     * Reads little-endian: the byte at offset + 7 is shifted in first and ends in the top 8 bits,
     * so bytes 01 00 00 00 00 00 00 00 give 1. Masking with 0xFF keeps negative bytes from
     * spreading sign bits.
     */
    public static long readWord64(int offset, byte[] buffer) {
        long hi = 0L;
        for (int i = 7; i >= 0; --i) {
            hi <<= 8;
            hi += (long) (buffer[i + offset] & 0xFF);
        }
        return hi;
    }

    public static int readWord32(int offset, byte[] buffer) {
        // Reads little-endian, lowest byte first: bytes 78 56 34 12 give 0x12345678.
        int lo = buffer[offset] & 0xFF
                | ((buffer[offset + 1] & 0xFF) << 8)
                | ((buffer[offset + 2] & 0xFF) << 16);
        return ((buffer[offset + 3] & 0xFF) << 24) | lo;
    }

    public static ASN1Encodable[] cloneElements(ASN1Encodable[] elements) {
        // Shallow copy: the array is new but the element objects are shared with the source.
        return elements.length < 1
            ? EMPTY_ELEMENTS : (ASN1Encodable[]) elements.clone();
    }

    private void clearBuffers() {
    }

    private void resetBuffers() {
    }

    public static long rotateLeft(long x, long y) {
        // Only the low 6 bits of y count. With y equal to 0, Java masks the shift of 64 down to 0,
        // so the result is x | x, which is x.
        y &= 63L;
        return x >>> (int) (64L - y) | x << (int) y;
    }

    public static int rotateLeft(int x, int y) {
        // Same for 32-bit words: only the low 5 bits count, and a rotation by 0 returns x because
        // 32 - 0 is masked to 0.
        y &= 31;
        return x >>> 32 - y | x << y;
    }

    public static void writeWord64(long v, byte[] buffer, int offset) {
        // Writes the lowest byte first, the inverse of readWord64.
        for (int i = 0; i < 8; ++i) {
            buffer[offset + i] = (byte) (int) v;
            v >>>= 8;
        }
    }

    /**
     * Inverse of readWord32: the lowest byte goes to offset.
     */
    public static void writeWord32(int n, int offset, byte[] buffer) {
        buffer[offset++] = (byte) n;
        buffer[offset++] = (byte) (n >> 8);
        buffer[offset++] = (byte) (n >> 16);
        buffer[offset] = (byte) (n >> 24);
    }

    @Override
    public int getBlockSize() {
        // The list variant 0 also reports 16.
        switch (variant) {
            case 1:
                return 8;
            default:
                return 16;
        }
    }

    /**
     * Appends to the variant-0 list. S grows by half when it is full or when getElements has
     * handed it out, so an array already returned to a caller is never changed. For example,
     * capacity 10 holding 10 gives count 11 > 10, so the new array has max(10, 5 + 11) = 16 slots.
     */
    public void add(ASN1Encodable element) {
        if (element == null) {
            throw new NullPointerException("'element' cannot be null");
        }
        ASN1Encodable[] elements = (ASN1Encodable[]) this.S;
        int length = elements.length;
        int count = this._noRounds + 1;
        boolean full = count > length;
        if (this.exposed | full) {
            ASN1Encodable[] tmp = new ASN1Encodable[Math.max(elements.length, (count >> 1) + count)];
            // Copies only the _noRounds live elements; the remaining slots stay null.
            System.arraycopy((ASN1Encodable[]) this.S, 0, tmp, 0, this._noRounds);
            this.S = tmp;
            this.exposed = false;
        }
        ((ASN1Encodable[]) this.S)[this._noRounds] = element;
        this._noRounds = count;
    }

    /**
     * Initialise a RC5 cipher.
     *
     * @param forEncryption whether or not we are for encryption.
     * @param params        the parameters required to set up the cipher.
     */
    public void init(boolean forEncryption, Asn1Object params) {
        RC5Params p;
        switch (this.variant) {
            // RC5Params supply both rounds and key, while a bare ByteArrayWrapper keeps the
            // current round count (12 from the variant-1 constructor). The rounds are set before
            // setKey because setKey sizes S from _noRounds.
            case 1: {
                if (params instanceof RC5Params) {
                    p = (RC5Params) params;
                    this._noRounds = p.rounds;
                    setKey(p.key);
                } else if (params instanceof ByteArrayWrapper) {
                    setKey(((ByteArrayWrapper) params).data);
                } else {
                    throw new IllegalArgumentException(
                            "invalid parameter passed to RC532 init - " + params);
                }
                // Read by processBlock: true encrypts, false decrypts.
                this.exposed = forEncryption;
                if ((Object) params instanceof CryptoServicePurpose) {
                    throw new IllegalArgumentException("params should not be CryptoServicePurpose");
                }
                Contexts.current.get().getClass();
                return;
            }
            default: {
                // This branch accepts only RC5Params. A bare key wrapper, such as the one the
                // BlockCipher init passes on, ends in IllegalArgumentException here.
                if (params instanceof RC5Params) {
                    int productOfWords;
                    int t;
                    p = (RC5Params) params;
                    this.exposed = forEncryption;
                    this._noRounds = p.rounds;
                    byte[] key = p.key;
                    // Packs the key little-endian into 64-bit words, c = ceil(length / 8); a
                    // 10-byte key gives c = 2, with bytes 8 and 9 in L[1]. The key must be
                    // non-empty, or the first L[t] read below fails on an empty array.
                    int c = (key.length + 7) / 8;
                    long[] L = new long[c];
                    for (int i = 0; i != key.length; i++) {
                        long[] jArr = L;
                        int i2 = i / 8;
                        jArr[i2] = jArr[i2] + ((long) (key[i] & 255) << ((i % 8) * 8));
                    }
                    // The table has 2 * (rounds + 1) words (26 for 12 rounds), starting at P64 and
                    // stepping by Q64.
                    this.S = new long[((this._noRounds + 1) * 2)];
                    long[] S = (long[]) this.S;
                    S[0] = P64;
                    for (int i3 = 1; i3 < S.length; i3++) {
                        S[i3] = S[i3 - 1] + Q64;
                    }
                    // Mixing runs three times over the longer of the two arrays. For 12 rounds and
                    // a 10-byte key that is 3 * max(2, 26) = 78 steps, cycling i4 over S and t
                    // over L.
                    if (c > S.length) {
                        productOfWords = c * 3;
                    } else {
                        productOfWords = S.length * 3;
                    }
                    long A = 0;
                    long B = 0;
                    int i4 = 0;
                    t = 0;
                    for (int i5 = 0; i5 < productOfWords; i5++) {
                        A = rotateLeft(S[i4] + A + B, 3L);
                        S[i4] = A;
                        // The rotation amount is B + A, of which rotateLeft uses only the low 6
                        // bits.
                        B = rotateLeft(L[t] + A + B, B + A);
                        L[t] = B;
                        i4 = (i4 + 1) % ((long[]) this.S).length;
                        t = (t + 1) % c;
                    }
                    if ((Object) params instanceof CryptoServicePurpose) {
                        throw new IllegalArgumentException(
                                "params should not be CryptoServicePurpose");
                    }
                    Contexts.current.get().getClass();
                } else {
                    throw new IllegalArgumentException(
                            "invalid parameter passed to RC564 init - " + params);
                }
            }
        }
    }

    /**
     * BlockCipher's init: a bare key is handed on as a ByteArrayWrapper.
     */
    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        // Only the raw key bytes are passed on. params must be a KeyParameter, or the cast throws
        // ClassCastException.
        init(forEncryption, new ByteArrayWrapper(((org.bouncycastle.crypto.params.KeyParameter) params).getKey()));
    }

    /**
     * create the expanded key array used for encryption.
     */
    public void setKey(byte[] key) {
        int[] sArr;
        // The int array named rotateLeft holds the key packed little-endian into ceil(length / 4)
        // 32-bit words; a 5-byte key gives 2 words. An empty key leaves it empty, and the first
        // read in the mixing loop then fails.
        int[] rotateLeft = new int[((key.length + 3) / 4)];
        for (int i = 0; i != key.length; i++) {
            rotateLeft[i / 4] = rotateLeft[i / 4] + ((key[i] & 255) << ((i % 4) * 8));
        }

        // The size depends on _noRounds, so the round count must be set first; 12 rounds give 26
        // words.
        this.S = new int[((this._noRounds + 1) * 2)];
        sArr = (int[]) this.S;
        sArr[0] = P32;
        for (int i2 = 1; i2 < sArr.length; i2++) {
            sArr[i2] = sArr[i2 - 1] + Q32;
        }
        // Three passes over the longer array: 26 words and a 2-word key give 78 steps. i3 and i4
        // carry the running mix values from one step to the next.
        int products = rotateLeft.length > sArr.length ? rotateLeft.length * 3 : sArr.length * 3;
        int i3 = 0;
        int i4 = 0;
        int t = 0;
        int j = 0;
        for (int i5 = 0; i5 < products; i5++) {
            i3 = rotateLeft(sArr[t] + i3 + i4, 3);
            sArr[t] = i3;
            i4 = rotateLeft(rotateLeft[j] + i3 + i4, i4 + i3);
            rotateLeft[j] = i4;
            t = (t + 1) % ((int[]) this.S).length;
            j = (j + 1) % rotateLeft.length;
        }
    }

    /**
     * Encrypt or decrypt the given block starting at the given offset and place the result in
     * the provided buffer starting at the given offset.
     *
     * @param in     The input buffer.
     * @param inOff  An offset into in.
     * @param out    The output buffer.
     * @param outOff An offset into out.
     */
    @Override
    public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
        int rotateLeft;
        int a;
        int noOfRounds;
        int rotateLeft2;
        int a2;
        int b2;
        switch (this.variant) {
            case 1:
                // Encryption adds S[0] and S[1] to the two words. Each round then XORs one word
                // with the other, rotates it left by the other's low 5 bits and adds the next
                // table entry, updating the first word before the second.
                if (this.exposed) {
                    a = readWord32(inOff, in) + ((int[]) this.S)[0];
                    rotateLeft = readWord32(inOff + 4, in) + ((int[]) this.S)[1];
                    for (noOfRounds = 1; noOfRounds <= this._noRounds; noOfRounds++) {
                        a = rotateLeft(a ^ rotateLeft, rotateLeft)
                                + ((int[]) this.S)[noOfRounds * 2];
                        rotateLeft = rotateLeft(rotateLeft ^ a, a)
                                + ((int[]) this.S)[(noOfRounds * 2) + 1];
                    }
                    writeWord32(a, outOff, out);
                    writeWord32(rotateLeft, outOff + 4, out);
                } else {
                    // Decryption walks the rounds from last to first. Within a round it undoes the
                    // second word before the first, because encryption changed the first word
                    // first; the final subtractions remove S[0] and S[1].
                    rotateLeft2 = readWord32(inOff, in);
                    a2 = readWord32(inOff + 4, in);
                    for (b2 = this._noRounds; b2 >= 1; b2--) {
                        // rotate right, then xor
                        int t = a2 - ((int[]) this.S)[(b2 * 2) + 1];
                        int shift = rotateLeft2 & 31;
                        // A shift of 0 leaves t unchanged, because Java masks the 32 in t << 32
                        // down to 0.
                        a2 = (t << 32 - shift | t >>> shift) ^ rotateLeft2;
                        t = rotateLeft2 - ((int[]) this.S)[b2 * 2];
                        shift = a2 & 31;
                        rotateLeft2 = (t << 32 - shift | t >>> shift) ^ a2;
                    }
                    writeWord32(rotateLeft2 - ((int[]) this.S)[0], outOff, out);
                    writeWord32(a2 - ((int[]) this.S)[1], outOff + 4, out);
                }
                // There are no bounds checks here: in and out must hold 8 bytes from their
                // offsets, or the word helpers throw.
                return 8;
            default:
                // Same scheme on 64-bit words, rotating by the low 6 bits.
                if (this.exposed) {
                    long a3 = readWord64(inOff, in) + ((long[]) this.S)[0];
                    long longValue = readWord64(inOff + 8, in) + ((long[]) this.S)[1];
                    for (noOfRounds = 1; noOfRounds <= this._noRounds; noOfRounds++) {
                        a3 = rotateLeft(a3 ^ longValue, longValue)
                                + ((long[]) this.S)[noOfRounds * 2];
                        longValue = rotateLeft(longValue ^ a3, a3)
                                + ((long[]) this.S)[(noOfRounds * 2) + 1];
                    }
                    writeWord64(a3, out, outOff);
                    writeWord64(longValue, out, outOff + 8);
                } else {
                    long a3 = readWord64(inOff, in);
                    long b1 = readWord64(inOff + 8, in);
                    for (int i = this._noRounds; i >= 1; i--) {
                        // rotate right, then xor
                        long t = b1 - ((long[]) this.S)[(i * 2) + 1];
                        long shift = a3 & 63L;
                        b1 = (t >>> (int) shift | t << (int) (64L - shift)) ^ a3;
                        t = a3 - ((long[]) this.S)[i * 2];
                        shift = b1 & 63L;
                        a3 = (t << (int) (64L - shift) | t >>> (int) shift) ^ b1;
                    }
                    writeWord64(a3 - ((long[]) this.S)[0], out, outOff);
                    writeWord64(b1 - ((long[]) this.S)[1], out, outOff + 8);
                }
                // in and out must hold 16 bytes from their offsets.
                return 16;
        }
    }

    public ASN1Encodable elementAt(int position) {
        // Only the upper bound is checked against the list size; a negative position fails on the
        // array access itself.
        if (position < this._noRounds) {
            return ((ASN1Encodable[]) this.S)[position];
        }
        throw new ArrayIndexOutOfBoundsException(position + " >= " + this._noRounds);
    }

    @Override
    public String getAlgorithmName() {
        // Every variant other than 1, including the list variant 0, is named RC5-64.
        switch (variant) {
            case 1:
                return "RC5-32";
            default:
                return "RC5-64";
        }
    }

    public ASN1Encodable[] getElements() {
        // An empty list gets the shared empty array. When S is exactly full, S itself is returned
        // and exposed is set, so the next add copies before writing. Otherwise the caller gets a
        // copy trimmed to the element count.
        if (this._noRounds == 0) {
            return EMPTY_ELEMENTS;
        }
        ASN1Encodable[] values = (ASN1Encodable[]) this.S;
        if (values.length == this._noRounds) {
            this.exposed = true;
        } else {
            ASN1Encodable[] tmp = new ASN1Encodable[this._noRounds];
            System.arraycopy(values, 0, tmp, 0, this._noRounds);
            values = tmp;
        }
        return values;
    }

    @Override
    public void reset() {
        int variant = this.variant;
    }

}
