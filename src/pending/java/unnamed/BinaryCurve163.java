/*
 * Describes a binary-field elliptic curve over 163 bits whose coefficients a and b are both one,
 * and marks it as Koblitz. It builds field elements and points for the curve and packs arrays of
 * points into a lookup table of 64-bit limbs. Only coordinate system 6 is accepted, and each point
 * is created with the same value 5.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryCurve163 extends AbstractBinaryCurve {
    /**
     * Each curve instance holds one infinity point with null coordinates; getInfinity returns this
     * same object.
     */
    public final CurvePoint infinityPoint = new CurvePoint(this, null, null, 5);
    public static final FieldElement[] defaultPoints = new FieldElement[]{new BinaryField163Element(NamedCurveParams.BASE_VALUE)};

    public BinaryCurve163() {
        super(163, 3, 6, 7);
        BigInteger one = BigInteger.valueOf(1L);
        // Both coefficients refer to a single element object whose value is one.
        coefficientB = coefficientA = new BinaryField163Element(one);
        // Passing signum 1 reads the hex bytes as an unsigned big-endian magnitude, so the order
        // is positive.
        order = new BigInteger(1, HexUtils.fromHex("04000000000000000000020108A2E0CC0D99F8A5EF"));
        cofactor = BigInteger.valueOf(2);
        // This is the only system that supportsCoordinateSystem accepts.
        coordinateSystem = 6;
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x) {
        return new BinaryField163Element(x);
    }

    @Override
    public final Curve cloneCurve() {
        // The clone is a new curve, which gets its own infinity point.
        return new BinaryCurve163();
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        switch (coord) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final CurvePoint createPointWithZs(FieldElement x,
                                            FieldElement y,
                                            FieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 5);
    }

    @Override
    public final CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, 5);
    }

    @Override
    public final CurvePoint getInfinity() {
        return infinityPoint;
    }

    @Override
    public final ECMultiplierBase createCacheSelector() {
        return new CurveMultiplier(2);
    }

    @Override
    public final DeviceUtils encodePoints(CurvePoint[] buff, int count) {
        // Packs x and then y for each point, using three longs per coordinate and six per point.
        // With count 2 the array holds 12 longs: point 1 has x at 6 to 8 and y at 9 to 11. Each of
        // the first count points must have BinaryField163Element coordinates, or the casts fail.
        long[] v = new long[count * 6];
        for (int i = 0, pos = 0; i < count; ++i) {
            CurvePoint p = buff[i];

            Base64Codec.copyLimbs(pos,
                    ((BinaryField163Element) p.x).limbs, v);
            pos += 3;

            Base64Codec.copyLimbs(pos,
                    ((BinaryField163Element) p.y).limbs, v);
            pos += 3;
        }
        return new CurveLookupTable(this, count, v, 18);
    }
}
