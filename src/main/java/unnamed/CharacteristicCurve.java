/*
 * Represents a curve over the field whose size the constructor is given, and checks that value
 * before passing it to Curve. decompressPoint recovers y from x through the curve equation.
 * isValidElement range-checks raw integers against the field size. createRandomPoint draws two
 * random nonzero field values and returns their product.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class CharacteristicCurve extends Curve {
    public CharacteristicCurve(BigInteger bigInteger) {
        super(toFieldValue(bigInteger));
    }

    /**
     * Rejects zero, negatives and 1. The values 2 and 3 (bit length 2) each get a freshly built
     * wrapper, and anything larger is wrapped as given.
     */
    private static BigIntegerValue toFieldValue(BigInteger bigInteger) {
        BigIntegerValue smallestField = new BigIntegerValue(BigInteger.valueOf(2));
        int iBitLength = bigInteger.bitLength();
        if (bigInteger.signum() <= 0 || iBitLength < 2) {
            throw new IllegalArgumentException("'characteristic' must be >= 2");
        }
        if (iBitLength < 3) {
            BigInteger one = BigIntegerRandom.ONE;
            if (bigInteger.bitLength() > 31) {
                throw new ArithmeticException("BigInteger out of int range");
            }
            int iIntValue = bigInteger.intValue();
            if (iIntValue == 2) {
                return new BigIntegerValue(BigInteger.valueOf(2));
            }
            if (iIntValue == 3) {
                return new BigIntegerValue(BigInteger.valueOf(3));
            }
        }
        return new BigIntegerValue(bigInteger);
    }

    @Override
    public final CurvePoint decompressPoint(int i, BigInteger bigInteger) {
        FieldElement x = fromBigInteger(bigInteger);
        // Evaluates x^3 + a·x + b as ((x² + a)·x) + b and takes its square root, where sqrt yields
        // null when no root exists.
        FieldElement y = x.square().add(this.coefficientA).multiply(x).add(this.coefficientB).sqrt();
        if (y == null) {
            throw new IllegalArgumentException("Invalid point compression");
        }
        // Negates y when its low bit disagrees with whether i equals 1. For example, i = 1 with an
        // even y returns the negated root.
        return createPoint(x, y.testBitZero() != (i == 1) ? y.negate() : y);
    }

    @Override
    public final boolean isValidElement(BigInteger bigInteger) {
        return (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(this.field.getLargeValue()) >= 0) ? false : true;
    }

    public FieldElement createRandomPoint(SecureRandom secureRandom) {
        BigInteger bigInteger = this.field.getLargeValue();
        BigInteger first;
        do {
            first = BigIntegerRandom.createRandomBigInteger(bigInteger.bitLength(), secureRandom);
        } while (first.signum() <= 0 || first.compareTo(bigInteger) >= 0);
        FieldElement element = fromBigInteger(first);
        BigInteger second;
        do {
            second = BigIntegerRandom.createRandomBigInteger(bigInteger.bitLength(), secureRandom);
        } while (second.signum() <= 0 || second.compareTo(bigInteger) >= 0);
        return element.multiply(fromBigInteger(second));
    }
}
