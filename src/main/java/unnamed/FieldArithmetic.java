package unnamed;

/** Arithmetic in GF(2^m) of Classic McEliece: m 12 reduces by x^12+x^3+1, m 13 by x^13+x^4+x^3+x+1. */
public final class FieldArithmetic {
    public final int bits;
    public final int poly;

    public FieldArithmetic(int bits) {
        this.bits = bits;
        this.poly = bits == 12 ? 0x1009 : 0x201b;
    }

    public short multiply(short a, short b) {
        int mask = (1 << bits) - 1;
        int x = a & mask;
        int y = b & mask;
        int r = 0;
        for (int i = 0; i < bits; i++) {
            r ^= -(y >> i & 1) & (x << i);
        }
        for (int i = 2 * bits - 2; i >= bits; i--) {
            r ^= -(r >> i & 1) & (poly << (i - bits));
        }
        return (short) r;
    }

    /** a^(2^m - 2), which is 1/a for nonzero a and 0 for 0. */
    public short invert(short a) {
        short r = 1;
        short s = a;
        for (int e = (1 << bits) - 2; e != 0; e >>>= 1) {
            if ((e & 1) != 0) {
                r = multiply(r, s);
            }
            s = multiply(s, s);
        }
        return r;
    }
}
