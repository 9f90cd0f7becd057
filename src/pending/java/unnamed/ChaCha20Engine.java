/*
 * Implements the ChaCha20 keystream over the base class's 16-word state and block arrays. setKey
 * loads the constants, key and nonce into the state. generateKeyStream runs the block function on
 * the state into the block buffer and serializes it. advanceCounter and resetCounter move the
 * 64-bit block counter held in state words 12 and 13. The block function never changes the state,
 * so callers must advance the counter between blocks to get fresh keystream.
 */
package unnamed;

public final class ChaCha20Engine extends StreamCipherBase {
    /**
     * Copies the 16 input words, applies 20 rounds, then adds each original input word into
     * output. int arithmetic wraps modulo 2^32 as the algorithm needs. Each input word is read
     * just before the same index of output is written, so the same array can serve as both.
     */
    public static void chachaBlock(int[] input, int[] output) {
        // Both arrays must hold exactly 16 words; any other size throws IllegalArgumentException
        // without a message.
        if (input.length != 16) {
            throw new IllegalArgumentException();
        }
        if (output.length != 16) {
            throw new IllegalArgumentException();
        } else {
            int x0 = input[0];
            int x1 = input[1];
            int x2 = input[2];
            int x3 = input[3];
            int x4 = input[4];
            int x5 = input[5];
            int x6 = input[6];
            int x7 = input[7];
            int x8 = input[8];
            int x9 = input[9];
            int x10 = input[10];
            int x11 = input[11];
            int x12 = input[12];
            int x13 = input[13];
            int x14 = input[14];
            int x15 = input[15];
            // Each iteration runs a column round followed by a diagonal round.
            for (int rounds = 20; rounds > 0; rounds -= 2) {
                // Column quarter rounds on words (0,4,8,12), (1,5,9,13), (2,6,10,14) and
                // (3,7,11,15), each doing add, xor and rotate by 16, 12, 8 and 7.
                int sumA0 = x0 + x4;
                int rotD0 = Integer.rotateLeft(x12 ^ sumA0, 16);
                int sumC0 = x8 + rotD0;
                int rotB0 = Integer.rotateLeft(x4 ^ sumC0, 12);
                int colA0 = sumA0 + rotB0;
                int colD0 = Integer.rotateLeft(rotD0 ^ colA0, 8);
                int colC0 = sumC0 + colD0;
                int colB0 = Integer.rotateLeft(rotB0 ^ colC0, 7);
                int sumA1 = x1 + x5;
                int rotD1 = Integer.rotateLeft(x13 ^ sumA1, 16);
                int sumC1 = x9 + rotD1;
                int rotB1 = Integer.rotateLeft(x5 ^ sumC1, 12);
                int colA1 = sumA1 + rotB1;
                int colD1 = Integer.rotateLeft(rotD1 ^ colA1, 8);
                int colC1 = sumC1 + colD1;
                int colB1 = Integer.rotateLeft(rotB1 ^ colC1, 7);
                int sumA2 = x2 + x6;
                int rotD2 = Integer.rotateLeft(x14 ^ sumA2, 16);
                int sumC2 = x10 + rotD2;
                int rotB2 = Integer.rotateLeft(x6 ^ sumC2, 12);
                int colA2 = sumA2 + rotB2;
                int colD2 = Integer.rotateLeft(rotD2 ^ colA2, 8);
                int colC2 = sumC2 + colD2;
                int colB2 = Integer.rotateLeft(rotB2 ^ colC2, 7);
                int sumA3 = x3 + x7;
                int rotD3 = Integer.rotateLeft(x15 ^ sumA3, 16);
                int sumC3 = x11 + rotD3;
                int rotB3 = Integer.rotateLeft(x7 ^ sumC3, 12);
                int colA3 = sumA3 + rotB3;
                int colD3 = Integer.rotateLeft(rotD3 ^ colA3, 8);
                int colC3 = sumC3 + colD3;
                int colB3 = Integer.rotateLeft(rotB3 ^ colC3, 7);
                // Diagonal quarter rounds on (0,5,10,15), (1,6,11,12), (2,7,8,13) and (3,4,9,14)
                // take the column results and write back into the x words for the next iteration.
                int diagSumA0 = colA0 + colB1;
                int diagRotD0 = Integer.rotateLeft(colD3 ^ diagSumA0, 16);
                int diagSumC0 = colC2 + diagRotD0;
                int diagRotB0 = Integer.rotateLeft(colB1 ^ diagSumC0, 12);
                x0 = diagSumA0 + diagRotB0;
                x15 = Integer.rotateLeft(diagRotD0 ^ x0, 8);
                x10 = diagSumC0 + x15;
                x5 = Integer.rotateLeft(diagRotB0 ^ x10, 7);
                int diagSumA1 = colA1 + colB2;
                int diagRotD1 = Integer.rotateLeft(colD0 ^ diagSumA1, 16);
                int diagSumC1 = colC3 + diagRotD1;
                int diagRotB1 = Integer.rotateLeft(colB2 ^ diagSumC1, 12);
                x1 = diagSumA1 + diagRotB1;
                x12 = Integer.rotateLeft(diagRotD1 ^ x1, 8);
                x11 = diagSumC1 + x12;
                x6 = Integer.rotateLeft(diagRotB1 ^ x11, 7);
                int diagSumA2 = colA2 + colB3;
                int diagRotD2 = Integer.rotateLeft(colD1 ^ diagSumA2, 16);
                int diagSumC2 = colC0 + diagRotD2;
                int diagRotB2 = Integer.rotateLeft(colB3 ^ diagSumC2, 12);
                x2 = diagSumA2 + diagRotB2;
                x13 = Integer.rotateLeft(diagRotD2 ^ x2, 8);
                x8 = diagSumC2 + x13;
                x7 = Integer.rotateLeft(diagRotB2 ^ x8, 7);
                int diagSumA3 = colA3 + colB0;
                int diagRotD3 = Integer.rotateLeft(colD2 ^ diagSumA3, 16);
                int diagSumC3 = colC1 + diagRotD3;
                int diagRotB3 = Integer.rotateLeft(colB0 ^ diagSumC3, 12);
                x3 = diagSumA3 + diagRotB3;
                x14 = Integer.rotateLeft(diagRotD3 ^ x3, 8);
                x9 = diagSumC3 + x14;
                x4 = Integer.rotateLeft(diagRotB3 ^ x9, 7);
            }
            // This feed-forward of the original input is part of the block function; leaving it
            // out would produce a different keystream.
            output[0] = input[0] + x0;
            output[1] = input[1] + x1;
            output[2] = input[2] + x2;
            output[3] = input[3] + x3;
            output[4] = input[4] + x4;
            output[5] = input[5] + x5;
            output[6] = input[6] + x6;
            output[7] = input[7] + x7;
            output[8] = input[8] + x8;
            output[9] = input[9] + x9;
            output[10] = input[10] + x10;
            output[11] = input[11] + x11;
            output[12] = input[12] + x12;
            output[13] = input[13] + x13;
            output[14] = input[14] + x14;
            output[15] = input[15] + x15;
        }
    }

    @Override
    public final void advanceCounter() {
        int[] state = this.state;
        // Word 12 holds the low 32 bits and word 13 the high bits. When the low word wraps from
        // 0xFFFFFFFF (-1) to 0, the carry goes into word 13.
        int counter = state[12] + 1;
        state[12] = counter;
        if (counter == 0) {
            state[13] = state[13] + 1;
        }
    }

    @Override
    public final void generateKeyStream(byte[] output) {
        int[] state = this.state;
        int[] block = this.block;
        // Only the block buffer changes here; the counter is not advanced.
        chachaBlock(state, block);
        // The 16 words become 64 keystream bytes in little-endian order.
        PackUtil.intsToLittleEndian(block, output);
    }

    @Override
    public final void resetCounter() {
        // Only the counter words are zeroed; the constants, key and nonce are kept.
        this.state[13] = 0;
        this.state[12] = 0;
    }

    @Override
    public final void setKey(byte[] key, byte[] iv) {
        int[] state = this.state;
        // A null key keeps the previous key words and replaces only the nonce, so the nonce can
        // change without supplying the key again.
        if (key != null) {
            if (key.length != 16 && key.length != 32) {
                throw new IllegalArgumentException("ChaCha20 requires 128 bit or 256 bit key");
            }
            // Constant words 0-3 depend on whether the key is 16 or 32 bytes.
            StreamCipherBase.setConstants(key.length, state);
            PackUtil.littleEndianToInts(state, key, 0, 4, 4);
            // Words 4-7 come from key bytes 0-15 and words 8-11 from the last 16 bytes; a 16-byte
            // key starts both reads at offset 0, so it appears twice.
            PackUtil.littleEndianToInts(state, key, key.length - 16, 8, 4);
        }
        // The first 8 bytes of iv fill words 14 and 15.
        PackUtil.littleEndianToInts(state, iv, 0, 14, 2);
    }

    @Override
    public final String getAlgorithmName() {
        return "ChaCha20";
    }
}
