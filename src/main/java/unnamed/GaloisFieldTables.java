/*
 * Builds two 256-entry byte tables in the static initializer, using bit-sliced helpers that handle
 * eight byte values per 64-bit word. Each helper is pure and keeps every result bit inside the
 * lane it came from, so eight table entries come out of one call.
 */
package unnamed;

import org.bouncycastle.crypto.util.Pack;

public abstract class GaloisFieldTables {
    public static final byte[][] mulTable;
    public static final byte[] sboxTable;

    /**
     * Works on each 4-bit nibble independently: masks 0xaa… pick the upper bit of each 2-bit pair
     * and 0xcc… the upper pair of each nibble, and every shift is masked so bits never leave their
     * nibble.
     */
    public static long carrylessMultiply(long x, long y) {
        long both = x & y;
        long mixed = (x << 1 & y ^ y << 1 & x) & 0xaaaaaaaaaaaaaaaaL ^ both ^ (both & 0xaaaaaaaaaaaaaaaaL) >>> 1;
        long lowPairs = 0x3333333333333333L & mixed;
        long xHigh = (x ^ x << 2) & 0xccccccccccccccccL ^ (mixed & 0xccccccccccccccccL) >>> 2;
        long yHigh = (y ^ y << 2) & 0xccccccccccccccccL ^ 0x2222222222222222L;
        long highProduct = xHigh & yHigh;
        return (highProduct & 0xaaaaaaaaaaaaaaaaL) >>> 1
                ^ (highProduct ^ (xHigh << 1 & yHigh ^ yHigh << 1 & xHigh) & 0xaaaaaaaaaaaaaaaaL) ^ lowPairs << 2
                ^ lowPairs;
    }

    /**
     * Applies the same split one level up, treating each byte as two nibbles combined through
     * carrylessMultiply, so all eight byte lanes are handled in one call.
     */
    public static long gfMultiply(long x, long y) {
        long product = carrylessMultiply(x, y);
        long lowNibbles = 0x0f0f0f0f0f0f0f0fL & product;
        return carrylessMultiply((x ^ x << 4) & 0xf0f0f0f0f0f0f0f0L ^ (product & 0xf0f0f0f0f0f0f0f0L) >>> 4,
                (y ^ y << 4) & 0xf0f0f0f0f0f0f0f0L ^ 0x0808080808080808L) ^ lowNibbles << 4 ^ lowNibbles;
    }

    public static long gfSquare(long x) {
        long t1 = x ^ (x & 0xaaaaaaaaaaaaaaaaL) >>> 1;
        long t2 = 0x8888888888888888L & t1;
        long t3 = t1 ^ ((0x4444444444444444L & t1) << 1 ^ t2 ^ t2 >>> 1) >>> 2;
        long t4 = 0xc0c0c0c0c0c0c0c0L & t3;
        long t5 = t4 >>> 2;
        long t6 = (0x3030303030303030L & t3) << 2 ^ t4 ^ t5;
        long t7 = 0xaaaaaaaaaaaaaaaaL & t6;
        return t3 ^ (t7 >>> 1 ^ ((0x5555555555555555L & t6) << 1 ^ t7) ^ t5) >>> 4;
    }

    static {
        mulTable = new byte[256][256];
        sboxTable = new byte[256];
        // Eight table entries are computed at once, one per byte lane.
        long row = 0x0101010101010101L;
        // Row 0 is never filled and stays all zero. Every lane of row holds i while column lanes
        // hold k to k+7 in little-endian order, so lane j lands at mulTable[i][k + j].
        for (int i = 1; i <= 255; i++) {
            long column = 0x0706050403020100L;
            for (int k = 0; k < 256; k += 8) {
                Pack.longToLittleEndian(gfMultiply(row, column), mulTable[i], k);
                column += 0x0808080808080808L;
            }
            row += 0x0101010101010101L;
        }
        long value = 0x0706050403020100L;
        // Counting each gfSquare as doubling an exponent and each gfMultiply as adding two, the
        // chain reaches 14 = 4 + 2 + 8, then 112, 126, 252 and finally 254.
        for (int k = 0; k < 256; k += 8) {
            long pow2 = gfSquare(value);
            long pow4 = gfSquare(pow2);
            long pow8 = gfSquare(pow4);
            long pow14 = gfMultiply(gfMultiply(pow4, pow2), pow8);
            Pack.longToLittleEndian(gfMultiply(pow2, gfSquare(gfMultiply(gfSquare(gfSquare(gfSquare(pow14))), pow14))), sboxTable, k);
            value += 0x0808080808080808L;
        }
    }
}
