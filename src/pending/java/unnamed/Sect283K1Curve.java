/*
 * Defines the binary Koblitz curve sect283k1 for the surrounding curve framework. The constructor
 * sets the field parameters, coefficients, order, cofactor and default coordinate system. The
 * factory methods create Sect283FieldElement values and CurvePoint objects bound to this curve.
 * packPoints flattens points into one long array for a PrecomputedTable.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Elliptic curve sect283k1 (NIST K-283) over GF(2^283).
 */
public final class Sect283K1Curve extends AbstractBinaryCurve {
    public static final ECFieldElement[] precomputed =
        new ECFieldElement[]{ new Sect283FieldElement(NamedCurveParams.curveB) };

    public final CurvePoint infinity;

    /**
     * Constructor for K-283.
     */
    public Sect283K1Curve() {
        super(283, 5, 7, 12);
        this.infinity = new CurvePoint(this, null, null, 13);

        this.coefficientA = fromBigInteger(BigInteger.valueOf(0));
        this.coefficientB = fromBigInteger(BigInteger.valueOf(1));
        this.order =
          new BigInteger(1, HexUtils.decodeHex(
          "01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE9AE2ED07577265DFF7F94451E061E163C61"));
        this.cofactor = BigInteger.valueOf(4);
        this.coordSystem = 6;
    }

    @Override
    public final Curve cloneCurve() {
        // Cloning builds a fresh curve with the same constants instead of copying state.
        return new Sect283K1Curve();
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        // Only coordinate system 6 is supported, the same one the constructor sets as default.
        return coord == 6;
    }

    @Override
    public final CurvePoint getInfinity() {
        return infinity;
    }

    @Override
    public final int getFieldSize() {
        return 283;
    }

    @Override
    public final ECFieldElement fromBigInteger(BigInteger x) {
        return new Sect283FieldElement(x);
    }

    @Override
    public final CurvePoint createRawPoint(ECFieldElement x, ECFieldElement y) {
        return new CurvePoint(this, x, y, 13);
    }

    @Override
    public final CurvePoint createRawPointWithZs(ECFieldElement x, ECFieldElement y, ECFieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 13);
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }

    @Override
    public final ECMultiplierBase getMultiplier() {
        // A new multiplier is created on every call.
        return new ECMultiplier(2);
    }

    @Override
    public final DeviceUtils packPoints(CurvePoint[] points, int off) {
        // Each point takes 10 longs, five for x and then five for y; off is the number of points,
        // so off 2 gives 20 longs, with point 1's x at 10 to 14 and its y at 15 to 19.
        long[] table = new long[off * 10];
        int pos = 0;
        for (int i = 0; i < off; ++i) {
            CurvePoint p = points[i];
            ActivityNavigator.packWords(pos, ((Sect283FieldElement) p.xCoord).words, table);
            ActivityNavigator.packWords(pos + 5, ((Sect283FieldElement) p.yCoord).words, table);
            pos += 10;
        }
        return new PrecomputedTable(this, off, table, 26);
    }
}
