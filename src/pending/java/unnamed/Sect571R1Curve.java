/*
 * Describes an elliptic curve over a 571-bit binary field: a equals 1, cofactor 2, and a fixed b
 * coefficient and group order given as hex. It creates field elements, points and precomputed
 * coordinate tables, and it accepts only coordinate system 6.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect571R1Curve extends AbstractBinaryCurve
{
    public static final FieldElement[] AFFINE_ZS;
    public static final Gf571Element COEFF_B;
    public static final Gf571Element COEFF_B_SQRT;
    
    static {
        AFFINE_ZS = new FieldElement[] { new Gf571Element(CurveConstants.SECT571_2) };
        COEFF_B = new Gf571Element(new BigInteger(1, HexUtils.decodeHex("02F40E7E2221F295DE297117B7F3D62F5C6A97FFCB8CEFF1CD6BA8CE4A9A18AD84FFABBD8EFA59332BE7AD6756A66E294AFD185A78FF12AA520E4DE739BACA0C7FFEFF7F2955727A")));
        // The square root of b is computed once, when the class loads, and shared by all
        // instances.
        COEFF_B_SQRT = (Gf571Element)Sect571R1Curve.COEFF_B.sqrt();
    }
    
    public final CurvePoint infinityPoint;
    
    public Sect571R1Curve() {
        super(571, 2, 5, 10);
        // The point at infinity has null coordinates. It is built once per instance and returned
        // by getInfinity.
        this.infinityPoint = new CurvePoint(this, null, null, 18);
        this.coeffA = new Gf571Element(BigInteger.valueOf(1L));
        this.coeffB = Sect571R1Curve.COEFF_B;
        this.order = new BigInteger(1, HexUtils.decodeHex("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE661CE18FF55987308059B186823851EC7DD9CA1161DE93D5174D66E8382E9BB2FE84E47"));
        this.cofactor = BigInteger.valueOf(2L);
        // This must match supportsCoordinate, which accepts only 6.
        this.coordinateSystem = 6;
    }
    
    @Override
    public final Curve copy() {
        return new Sect571R1Curve();
    }
    
    // Packs the x and y words of the first n points into one array, 18 words per point.
    @Override
    public final DeviceUtils createPrecomputedTable(final CurvePoint[] array, final int n) {
        // Each coordinate takes 9 words, x at offset and y at offset+9. Point 2 therefore fills
        // words 36 to 53. With n=0 the table is empty, and n must not exceed the array length.
        final long[] array2 = new long[n * 18];
        int offset = 0;
        for (int i = 0; i < n; i++) {
            final CurvePoint curvePoint2 = array[i];
            // The cast requires both coordinates of every point to be Gf571Element.
            Internal2.copyLimbs(offset, ((Gf571Element)curvePoint2.xCoord).words, array2);
            Internal2.copyLimbs(offset + 9, ((Gf571Element)curvePoint2.yCoord).words, array2);
            offset += 18;
        }
        return new PointTable(this, n, array2, 1);
    }
    
    @Override
    public final CurvePoint createPoint(final FieldElement fieldElement, final FieldElement fieldElement2) {
        return new CurvePoint(this, fieldElement, fieldElement2, 18);
    }
    
    @Override
    public final CurvePoint createPointWithZs(final FieldElement fieldElement, final FieldElement fieldElement2, final FieldElement[] array) {
        return new CurvePoint(this, fieldElement, fieldElement2, array, 18);
    }
    
    @Override
    public final FieldElement fromBigInteger(final BigInteger bigInteger) {
        return new Gf571Element(bigInteger);
    }
    
    @Override
    public final int getFieldSize() {
        return 571;
    }
    
    @Override
    public final CurvePoint getInfinity() {
        return this.infinityPoint;
    }
    
    @Override
    public final boolean supportsCoordinate(final int n) {
        return n == 6;
    }
    
    @Override
    public final boolean supportsFastDouble() {
        return false;
    }
}
