/*
 * Binary-field elliptic curve with field size 571, a = 0, b = 1, cofactor 4 and an order parsed
 * from hex. Each point it creates carries the same code as its shared infinity point. The
 * constructor's coordinate system is the only one it accepts. Lookup tables are built by
 * flattening the points' coordinate words into one long array.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect571Curve extends AbstractBinaryCurve {

    /**
     * Holds one field element built from CurveConstants.ONE.
     */
    public static final FieldElement[] generatorArray = {new Gf571Element(CurveConstants.ONE)};

    /**
     * Point with null coordinates, returned as the same instance by each getInfinity call.
     */
    public final CurvePoint infinity = new CurvePoint(this, null, null, 17);

    public Sect571Curve() {
        super(571, 2, 5, 10);
        this.coeffA = new Gf571Element(BigInteger.valueOf(0L));
        this.coeffB = new Gf571Element(BigInteger.valueOf(1L));
        // Signum 1 makes the parsed bytes a positive value, whatever the top bit.
        this.order = new BigInteger(
                1,
                HexUtils.fromHex(
                        "020000000000000000000000000000000000000000000000000000000000000000000000131850E1F19A63E4B391A8DB917F4138B630D84BE5D639381E91DEB45CFE778F637C1001"));
        this.cofactor = BigInteger.valueOf(4L);
        // Set to 6, the only value supportsCoordinateSystem accepts.
        this.coordinateSystem = 6;
    }

    @Override
    public final Curve cloneCurve() {
        return new Sect571Curve();
    }

    @Override
    public final DeviceUtils createCacheSafeLookupTable(CurvePoint[] points, int i) {
        // Each point takes 18 longs: 9 for x, then 9 for y.
        long[] longs = new long[i * 18];
        // Point k's x words start at 18k and its y words at 18k + 9; for k = 2 that is 36 and 45.
        // The first i points must have Gf571Element coordinates.
        int offset = 0;

        for (int k = 0; k < i; ++k) {
            CurvePoint p = points[k];
            CommonUtils2.copyLimbs(offset, ((Gf571Element) p.x).words, longs);
            CommonUtils2.copyLimbs(offset + 9, ((Gf571Element) p.y).words, longs);
            offset += 18;
        }

        // With i = 0 the table gets an empty array.
        return new PointTable(this, i, longs, 0);
    }

    @Override
    public final ECMultiplierBase createDefaultMultiplier() {
        return new ECMultiplier(2);
    }

    @Override
    public final CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, 17);
    }

    @Override
    public final CurvePoint createRawPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 17);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x) {
        return new Gf571Element(x);
    }

    @Override
    public final int getFieldSize() {
        return 571;
    }

    @Override
    public final CurvePoint getInfinity() {
        return infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        // Only the system set in the constructor is reported as supported.
        return i == 6;
    }

    @Override
    public final boolean isCharTwo() {
        return true;
    }
}
