/*
 * Fixed binary curve: the constructor sets the coefficients, order and cofactor, and the overrides
 * build its points, Sect239FieldElement values and a packed lookup table. Each instance owns one
 * infinity point, which getInfinity returns.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect239K1Curve extends AbstractBinaryCurve {
    /**
     * Shared single-element array built from NamedCurveParams.DEFAULT_VALUE.
     */
    public static final FieldElement[] defaultPoints = {new Sect239FieldElement(NamedCurveParams.DEFAULT_VALUE)};
    public final CurvePoint infinity = new CurvePoint(this, null, null, 12);

    public Sect239K1Curve() {
        super(239, 158, 0, 0);
        this.coefficientA = new Sect239FieldElement(BigInteger.valueOf(0));
        this.coefficientB = new Sect239FieldElement(BigInteger.valueOf(1));
        this.order = new BigInteger(1, HexUtils.decode("2000000000000000000000000000005A79FEC67CB6E91F1C1DA800E478A5"));
        this.cofactor = BigInteger.valueOf(4);
        this.coordinateSystem = 6;
    }

    @Override
    public final Curve cloneCurve() {
        // Returns a new instance, so the clone has its own infinity point.
        return new Sect239K1Curve();
    }

    @Override
    public int getFieldSize() {
        return 239;
    }

    @Override
    public ECMultiplierBase getDefaultMultiplier() {
        return new sz0(2);
    }

    @Override
    public CurvePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public FieldElement fromBigInteger(BigInteger x) {
        return new Sect239FieldElement(x);
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public final DeviceUtils createBatchPoints(CurvePoint[] points, int off) {
        // Packs each point into 8 longs, with x words at pos and y words at pos+4. For example,
        // off = 3 gives 24 longs, with the third point's x at 16 and its y at 20. Only the first
        // off points are read, so off must not exceed points.length.
        long[] table = new long[(off * 8)];
        int pos = 0;
        for (int i = 0; i < off; i++) {
            CurvePoint p = points[i];
            LongWordUtil.copyWords(pos, ((Sect239FieldElement) p.x).words, table);
            LongWordUtil.copyWords(pos + 4, ((Sect239FieldElement) p.y).words, table);
            pos += 8;
        }
        return new PointLookupTable(this, off, table, 25);
    }

    @Override
    public CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, 12);
    }

    @Override
    public CurvePoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 12);
    }

    @Override
    public boolean supportsCoordinateSystem(int coord) {
        // Only coordinate system 6, the one set in the constructor, is accepted.
        return coord == 6;
    }
}
