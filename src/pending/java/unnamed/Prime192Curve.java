/*
 * Defines an elliptic curve over the field of Prime192FieldElement, whose values are held as six
 * 32-bit words. The constructor fills in the coefficients, the order, cofactor 1 and coordinate
 * system 2. Points are built as Prime192Point with mode 7, and affine point batches are flattened
 * into one int table. Random field elements come from repeated draws of 24 random bytes.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class Prime192Curve extends CharacteristicCurve {
    public static final BigInteger fieldOrder = Prime192FieldElement.fieldOrder;
    public static final FieldElement[] basePoints = {new Prime192FieldElement(NamedCurveParams.generatorX)};
    /**
     * Infinity has null coordinates. It is built in a field initializer, which runs before the
     * constructor body sets the coefficients.
     */
    public final Prime192Point infinity = new Prime192Point(this, (FieldElement) null, (FieldElement) null, 7);

    public Prime192Curve() {
        super(fieldOrder);
        BigInteger bigInteger = NamedCurveParams.coefficientA;
        this.coeffA = new Prime192FieldElement(bigInteger);
        this.coeffB = new Prime192FieldElement(BigInteger.valueOf(3));
        this.order = new BigInteger(1, HexUtils.decode("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
        this.cofactor = BigInteger.valueOf(1);
        this.coordinateSystem = 2;
    }

    @Override
    public final EllipticCurve2 cloneCurve() {
        return new Prime192Curve();
    }

    @Override
    public final DeviceUtils encodePoints(AffinePoint[] affinePoints, int count) {
        // Each point takes 12 ints, the six words of x and then the six of y. For count 2 the
        // table has 24 ints, and the second point's x starts at 12 and its y at 18.
        int size = count * 12;
        int[] table = new int[size];
        int offset = 0;
        for (int i = 0; i < count; i++) {
            AffinePoint affinePoint = affinePoints[i];
            Base64Codec.writeLimbs(offset, ((Prime192FieldElement) affinePoint.x).limbs, table);
            Base64Codec.writeLimbs(offset + 6, ((Prime192FieldElement) affinePoint.y).limbs, table);
            offset += 12;
        }
        return new Prime192BatchPoint(this, count, table, 6);
    }

    @Override
    public final AffinePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        // Only coordinate system 2, the one the constructor sets, is reported as supported.
        return i == 2;
    }

    @Override
    public final AffinePoint createPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new Prime192Point(this, fieldElement, fieldElement2, 7);
    }

    @Override
    public final int getFieldSize() {
        return fieldOrder.bitLength();
    }

    @Override
    public final FieldElement createRandomPoint(SecureRandom secureRandom) {
        int[] words = new int[6];
        while (true) {
            byte[] bytes = new byte[24];
            do {
                secureRandom.nextBytes(bytes);
                WordPacker.bytesToInts(words, bytes, 0, 0, 6);
            } while (BigIntMath.subtractWordsHigh(6, words, ActivityUtils2.primeWords) == 0);
            int bits = 0;
            for (int i = 0; i < 6; i++) {
                bits |= words[i];
            }
            // Folding keeps the value non-negative while any bit is set. When bits is 1, folded is
            // 1 and the shifted result is 0. When bits is 0, folded is 0 and (0-1)>>31 is -1, so
            // only an all-zero draw repeats.
            int folded = (bits & 1) | (bits >>> 1);
            // Retry until the value is non-zero.
            if (((folded - 1) >> 31) == 0) {
                return new Prime192FieldElement(words);
            }
        }
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Prime192FieldElement(bigInteger);
    }

    @Override
    public final AffinePoint createPointWithZs(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr) {
        return new Prime192Point(this, fieldElement, fieldElement2, (FieldElement[]) fieldElementArr, 7);
    }
}
