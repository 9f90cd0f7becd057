package unnamed;

import java.math.BigInteger;

/** Scalar splitting constants: basis vectors v1, v2 and rounding multipliers g1, g2 scaled by 2^bits. */
public final class ScalarParams {
    public final BigInteger v1A;
    public final BigInteger v1B;
    public final BigInteger v2A;
    public final BigInteger v2B;
    public final BigInteger g1;
    public final BigInteger g2;
    public final int bits;

    public ScalarParams(BigInteger[] v1, BigInteger[] v2, BigInteger g1, BigInteger g2, int bits) {
        this.v1A = v1[0];
        this.v1B = v1[1];
        this.v2A = v2[0];
        this.v2B = v2[1];
        this.g1 = g1;
        this.g2 = g2;
        this.bits = bits;
    }
}
