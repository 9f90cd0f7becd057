package unnamed;

import org.bouncycastle.crypto.CryptoServicePurpose;

/**
 * Implements the SM3 hash algorithm.
 * <p>SM3 produces a 256-bit (32-byte) hash from arbitrary-length input.</p>
 */
public final class SM3Digest extends BlockDigest {

    /**
     * 256-bit (32-byte) output size.
     */
    private static final int DIGEST_SIZE = 32;

    /**
     * Block processing size (16 32-bit words = 64 bytes).
     */
    private static final int BLOCK_WORDS = 16;

    /**
     * Constants for each round (64 values total).
     *
     * <p>First 16 values [0-15] are generated as: T[i] = 0x79cc4519 <<< i
     * Last 48 values [16-63] are generated as: T[i] = 0x7a879d8a <<< (i % 32)</p>
     */
    public static final int[] ROUND_CONSTANTS = new int[64];      // 64 round-specific constants

    static {
        // At i = 0 Java masks the shift distance 32 to 0, so both halves equal the constant and
        // the OR returns it unchanged.
        for(int i = 0; i < 16; i++) {
            // Generates initial round constants by left-rotating 0x79cc4519
            ROUND_CONSTANTS[i] =
                (0x79cc4519 << i)
                    | (0x79cc4519 >>> (32 - i));
        }

        for(int i = 16; i < 64; i++) {
            // The rotation wraps every 32 rounds: i = 40 rotates by 8, and i = 32 rotates by 0,
            // which hits the same shift-by-32 case as above.
            int n = i % 32;
            // Generates latter round constants by left-rotating 0x7a879d8a
            ROUND_CONSTANTS[i] =
                (0x7a879d8a << n)
                    | (0x7a879d8a >>> (32 - n));
        }
    }

    /**
     * Sized 68 because FF in round 63 reads expandedWords[63 + 4] = expandedWords[67].
     */
    public final int[] expandedWords =
        new int[68];           // Expanded message words (68)

    /**
     * Chaining state of the hash.
     */
    public final int[] stateVector =
        new int[8];     // Chaining state variables

    public final int[] messageWords =
        new int[16];        // Input block (16 32-bit words)

    /**
     * Counts 32-bit words in messageWords, from 0 to 16, not bytes.
     */
    public int bufferOffset;

    // ==================== Constructors ====================

    /**
     * Creates a new SM3 digest instance with default crypto service purpose.
     * Initializes the digest state and prepares for message processing.
     */
    public SM3Digest() {
        this(CryptoServicePurpose.ANY);
    }

    /**
     * Creates a new SM3 digest instance with specified crypto service purpose.
     * Initializes the digest state and prepares for message processing.
     */
    public SM3Digest(CryptoServicePurpose purpose) {
        super(purpose);
        CryptoUtils.createMac(this);
        CryptoConstraints.check();

        reset();
    }

    /**
     * Creates a copy of another SM3 digest instance.
     * Copies all internal state including buffered data.
     */
    public SM3Digest(SM3Digest t) {
        super(t);
        CryptoUtils.createMac(this);
        CryptoConstraints.check();

        // expandedWords is not copied because processPadBytes rebuilds all 68 entries from
        // messageWords before reading them.
        System.arraycopy(t.stateVector, 0, stateVector, 0,
            stateVector.length);
        System.arraycopy(t.messageWords, 0, messageWords, 0,
            messageWords.length);
        bufferOffset = t.bufferOffset;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void copyFrom(Memoable other) {
        // Throws ClassCastException unless other is an SM3Digest.
        SM3Digest d = (SM3Digest) other;

        copyBaseState(d);
        System.arraycopy(d.stateVector, 0, stateVector, 0,
            stateVector.length);
        System.arraycopy(d.messageWords, 0, messageWords, 0,
            messageWords.length);
        bufferOffset = d.bufferOffset;
    }

    /**
     * Returns a new instance that copies the current state of this digest.
     * The new instance can be used independently.
     */
    @Override
    public Memoable copy() {
        return new SM3Digest(this);
    }

    /**
     * {@inheritDoc}
     * Returns the algorithm name ("SM3").
     */
    @Override
    public String getAlgorithmName() {
        return "SM3";
    }

    /**
     * {@inheritDoc}
     * Returns the fixed digest size (32 bytes for SM3).
     */
    @Override
    public int getDigestSize() {
        return DIGEST_SIZE;
    }

    /**
     * {@inheritDoc}
     * Resets the digest to initial state for processing new messages.
     */
    @Override
    public void reset() {
        super.reset();

        stateVector[0] = 0x7380166f; // Initial hash value H0
        stateVector[1] = 0x4914b2b9; // Initial hash value H1
        stateVector[2] = 0x172442d7; // Initial hash value H2
        stateVector[3] = 0xda8a0600; // Initial hash value H3
        stateVector[4] = 0xa96f30bc; // Initial hash value H4
        stateVector[5] = 0x163138aa; // Initial hash value H5
        stateVector[6] = 0xe38dee4d; // Initial hash value H6
        stateVector[7] = 0xb0fb0e4e; // Initial hash value H7

        bufferOffset = 0;
    }

    /**
     * {@inheritDoc}
     * Reads one 32-bit word of the message into the block buffer and
     * compresses the block once it is full.
     */
    @Override
    public void processBlock(int inOff,
                                byte[] msg) {
        // Each call consumes four bytes at inOff. The 16th word triggers compression, which sets
        // bufferOffset back to 0.
        messageWords[bufferOffset++] = Pack.readInt(inOff, msg);
        if (bufferOffset >= BLOCK_WORDS) {
            processPadBytes();
        }
    }

    /**
     * Appends the message length to the last block.
     * Zero words fill the block up to word 14 (compressing first if no room is left),
     * then the 64-bit length is stored in the last two words.
     */
    @Override
    public void processLength(long bitLength) {
        // At offset 15 the two length words no longer fit, so word 15 is zeroed and the block
        // compressed. The length then goes into words 14 and 15 of a fresh block whose words 0 to
        // 13 are zeroed below.
        if (bufferOffset > 14) {
            messageWords[bufferOffset++] = 0;
            processPadBytes();
        }

        while (bufferOffset < 14) {
            messageWords[bufferOffset++] = 0;
        }

        // Write message length in bits, high word first
        messageWords[bufferOffset++] = (int) (bitLength >>> 32);
        messageWords[bufferOffset++] = (int) bitLength;
    }

    /**
     * Finalizes the digest computation and writes the hash to output buffer.
     *
     * <p>Performs the following steps:
     * <ol>
     *   <li>Calls finish() to complete the digest computation</li>
     *   <li>Copies the 8 state words to the output array</li>
     *   <li>Resets the digest state to initial values</li>
     * </ol>
     * </p>
     *
     * @param out    The output byte array to store the digest
     * @param outOff The starting offset within the output array
     * @return The size of the digest, which is always 32 bytes for SM3
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        finish();

        // Writes 32 bytes starting at outOff, so out needs at least outOff + 32 entries.
        for (int i = 0; i < stateVector.length; i++) {
            Pack.writeInt(stateVector[i],
                outOff + i * 4, out);
        }

        // Resetting after output lets the same instance hash the next message without a manual
        // reset.
        reset();

        return DIGEST_SIZE;
    }

    /**
     * Processes a complete 64-byte block of input data.
     *
     * <p>This method:
     * <ol>
     *   <li>Expands the 16 message words into 68 expanded words using P1</li>
     *   <li>Initializes the working variables with current state</li>
     *   <li>Performs 64 rounds of hash computation</li>
     *   <li>Updates the state vector with the results</li>
     * </ol>
     * </p>
     */
    @Override
    public void processPadBytes() {
        // Message expansion phase

        // Copy first 16 words directly
        for (int i = 0; i < BLOCK_WORDS; i++) {
            expandedWords[i] = messageWords[i];
        }

        // Generate remaining 52 words (16-67) using P1 permutation
        for (int i = 16; i < 68; i++) {
            // P1temp is W[i-16] ^ W[i-9] ^ ROTL15(W[i-3]). P1 then XORs it with its own rotations
            // by 15 and 23, and the rotated W[i-13] and W[i-6] are mixed in last.
            int x1 =
                expandedWords[i - 3];
            int x13 =
                expandedWords[i - 13];
            int P1temp =
                expandedWords[i - 16] ^
                    expandedWords[i - 9] ^
                    /* ROTL-15 */
                    ((x1 << 15) | (x1 >>> 17));

            expandedWords[i] =
                P1temp ^
                /* ROTL-15 */
                (((P1temp << 15)
                    | (P1temp >>> 17)) ^
                    /* ROTL-23 */
                    ((P1temp << 23) |
                        (P1temp >>> 9))) ^
                    /* ROTL-7(13) */
                    ((x13 << 7)
                        | (x13 >>> 25)) ^
                    expandedWords[i - 6];
        }

        /* Compression function phase */
        // Initialize working variables with current state (A-H)
        int a = stateVector[0];
        int b = stateVector[1];
        int c = stateVector[2];
        int d = stateVector[3];
        int e = stateVector[4];
        int f = stateVector[5];
        int g = stateVector[6];
        int h = stateVector[7];
        // 64 rounds of compression
        for (int i = 0; i < BLOCK_WORDS; i++) {
            // The first 16 rounds use plain XOR for both boolean functions; the loop bound reuses
            // BLOCK_WORDS as that round count.
            int a12 =
                (a << 12) | (a >>> 20);
            int ss1 =
                a12 + e +
                    ROUND_CONSTANTS[i];
            ss1 =
                (ss1 << 7) |
                    (ss1 >>> 25);
            int ss2 =
                ss1 ^ a12;
            // FF takes W[i] ^ W[i+4] as its message term, while GG takes W[i] alone.
            int ff =
                IntArithmetic.addFour(a ^ b ^ c, d, ss2,
                    expandedWords[i] ^
                        expandedWords[i + 4]);
            int gg =
                IntArithmetic.addFour(e ^ f ^ g, h, ss1,
                    expandedWords[i]);
            // Order matters because each register is read before it is overwritten; b is rotated
            // by 9 and f by 19 on the way through.
            d = c;
            c = (b << 9) | (b >>> 23);
            b = a;
            a = ff;

            h = g;
            g = (f << 19) | (f >>> 13);
            f = e;
            // e receives P0 of gg: gg XOR its rotations by 9 and 17.
            e = gg ^ ((gg << 9) |
                (gg >>> 23)) ^
                /* ROTL-17 */
                ((gg << 17) |
                    (gg >>> 15));
        }

        // Rounds 16 to 63 switch FF to the majority function and GG to the choose function, and
        // use the second constant family.
        for (int i = BLOCK_WORDS; i < 64; i++) {
            int a12 =
                (a << 12) | (a >>> 20);
            int ss1 =
                a12 + e +
                    ROUND_CONSTANTS[i];
            ss1 =
                (ss1 << 7) |
                    (ss1 >>> 25);
            int ss2 =
                ss1 ^ a12;
            int ff =
                IntArithmetic.addFour((a | b) & (a | c) &
                    (b | c), d, ss2,
                    expandedWords[i] ^
                        expandedWords[i + 4]);
            int gg =
                IntArithmetic.addFour((e & f) | (~e & g),
                    h, ss1, expandedWords[i]);

            d = c;
            c = (b << 9) | (b >>> 23);
            b = a;
            a = ff;

            h = g;
            g = (f << 19) | (f >>> 13);
            f = e;
            e = gg ^ ((gg << 9) |
                (gg >>> 23)) ^
                /* ROTL-17 */
                ((gg << 17) |
                    (gg >>> 15));
        }

        // XOR with existing state
        stateVector[0] ^= a;
        stateVector[1] ^= b;
        stateVector[2] ^= c;
        stateVector[3] ^= d;
        stateVector[4] ^= e;
        stateVector[5] ^= f;
        stateVector[6] ^= g;
        stateVector[7] ^= h;

        // Lets processBlock start the next block at word 0.
        bufferOffset = 0;
    }
}
