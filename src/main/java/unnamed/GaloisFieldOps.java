/*
 * Does arithmetic on binary polynomial field elements held in shorts, in one of two sizes chosen
 * by the mode. Multiplication adds shifted copies with XOR and then calls reducePolynomial.
 * Inversion is a fixed chain of squarings and products. The default mode also uses the mulReduce
 * helpers, which multiply in a long and fold the high bits down before the final reduction.
 */
package unnamed;

public final class GaloisFieldOps {
    // 0 selects arithmetic on 12-bit elements, any other value on 13-bit elements
    public final int mode;

    public GaloisFieldOps(int i) {
        this.mode = i;
    }

    /**
     * Raises s through a fixed sequence of squares and products, and each mode has its own chain.
     */
    public final short inverse(short s) {
        switch (this.mode) {
            case 0: {
                short t1 = multiply(square(s), s);
                short t2 = multiply(square(square(t1)), t1);
                return square(multiply(square(multiply(square(square(multiply(square(square(square(square(t2)))), t2))), t1)), s));
            }
            default: {
                short t1 = mulReduce13(s, s);
                short t2 = mulReduce26(t1, t1);
                return mulReduce13(mulReduce26(square(square(mulReduce26(square(square(t2)), t2))), t2), (short) 1);
            }
        }
    }

    public final short multiply(short s, short s2) {
        switch (this.mode) {
            case 0: {
                // Each (1 << bit & s2) is zero or a power of two, so each term is s shifted by
                // that bit, and XOR adds the terms without carries; for s = s2 = 3 the product is
                // 3 ^ 6 = 5.
                int product = (s2 & 1) * s;
                for (int bit = 1; bit < 12; bit++) {
                    product ^= ((1 << bit) & s2) * s;
                }
                return reducePolynomial(product);
            }
            default: {
                int product = (s2 & 1) * s;
                for (int bit = 1; bit < 13; bit++) {
                    product ^= ((1 << bit) & s2) * s;
                }
                return reducePolynomial(product);
            }
        }
    }

    public final short reducePolynomial(int i) {
        switch (this.mode) {
            case 0:
                // Folds the bits at positions 12 and up back into the low 12 bits; 0x1000 gives 1
                // ^ 8 = 9.
                return (short) ((i & 0xfff) ^ (i >>> 12) ^ ((0x1ff000 & i) >>> 9) ^ ((0xe00000 & i) >>> 18) ^ (i >>> 21));
            default:
                // The bits from 13 up are folded twice, and the second pass catches bits that the
                // first pass pushed past 13; 0x2000 gives 1 ^ 26 = 27.
                int i2 = i >>> 13;
                int i3 = ((i2 << 4) ^ (i2 << 3)) ^ (i2 << 1);
                int i4 = i3 >>> 13;
                return (short) (((8191 & i) ^ ((i2 ^ i4) ^ (8191 & i3))) ^ ((i4 << 4) ^ ((i4 << 3) ^ (i4 << 1))));
        }
    }

    public short square(short s) {
        return reducePolynomial(CryptoUtils2.reverseBits16(s));
    }

    public short mulReduce26(short s, short s2) {
        long a = s;
        long b = s2;
        long spread = a ^ a << 21;
        long product = (b << 15) * (spread & 0x200000020L) ^ ((b << 18) * (0x40L & a) ^ (0x10000001L & spread) * b
                ^ (b << 3) * (0x20000002L & spread) ^ (b << 6) * (0x40000004L & spread) ^ (b << 9) * (0x80000008L & spread)
                ^ (b << 12) * (0x100000010L & spread));
        long high = 0x1ffff80000000000L & product;
        long folded = product ^ (high >>> 26 ^ (high >>> 18 ^ high >>> 20 ^ high >>> 24));
        long high2 = 0x7fffc000000L & folded;
        // Two fold passes move the top bits down, and the value is masked to 26 bits before the
        // final reduction.
        return reducePolynomial((int) (folded ^ (high2 >>> 26 ^ (high2 >>> 18 ^ high2 >>> 20 ^ high2 >>> 24))) & 0x3ffffff);
    }

    public short mulReduce13(short s, short s2) {
        long a = s;
        long b = s2;
        long spread = a ^ a << 7;
        long product = (b << 5) * (spread & 0x80020L) ^ ((b << 6) * (0x40L & a) ^ (0x4001L & spread) * b
                ^ (b << 1) * (0x8002L & spread) ^ (b << 2) * (0x10004L & spread) ^ (b << 3) * (0x20008L & spread)
                ^ (b << 4) * (0x40010L & spread));
        long high = 0x1ffc000000L & product;
        return reducePolynomial((int) (product ^ (high >>> 26 ^ (high >>> 18 ^ high >>> 20 ^ high >>> 24))) & 0x3ffffff);
    }
}
