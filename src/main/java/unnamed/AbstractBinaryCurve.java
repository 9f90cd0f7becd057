package unnamed;

import java.math.BigInteger;

/** Curve over GF(2^m) reduced by x^m + x^k3 + x^k2 + x^k1 + 1 (k2 = k3 = 0: trinomial). */
public abstract class AbstractBinaryCurve extends Curve {
    /** The field: characteristic 2, degree m (the version), told apart by its reduction polynomial. */
    public record BinaryField(int m, int k1, int k2, int k3) implements BigValueSource {
        @Override
        public int getVersion() {
            return m;
        }

        @Override
        public BigInteger getLargeValue() {
            return BigInteger.TWO;
        }
    }

    public AbstractBinaryCurve(int m, int k1, int k2, int k3) {
        super(new BinaryField(m, k1, k2, k3));
    }

    /** Koblitz curves: known order and cofactor, a = 0 or 1, b = 1. */
    public boolean isKoblitz() {
        return order != null && cofactor != null && coefficientB.isOne() && (coefficientA.isZero() || coefficientA.isOne());
    }
}
