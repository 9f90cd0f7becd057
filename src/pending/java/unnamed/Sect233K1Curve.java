/*
 * Binary elliptic curve of the sect233k1 form over a 233-bit field. The constructor sets
 * coefficient a to 0, b to 1, cofactor 4 and an order parsed from a hex string, and fixes
 * coordinate system 6. Points are CurvePoint objects whose coordinates are Sect233K1FieldElement
 * values. encodePoints flattens a batch of points into a table of longs for lookup during
 * multiplication.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect233K1Curve extends AbstractBinaryCurve {
    @Override
    public final Curve cloneCurve() {
        // A fresh instance gets the same constants, since all of them are set in the constructor.
        return new Sect233K1Curve();
    }

    @Override
    public final DeviceUtils encodePoints(ECPoint[] eCPointArr, int i) {
        // Each point takes 8 longs, x in the first 4 and y in the next 4. With i = 3 the array has
        // 24 longs, and the third point fills indices 16 to 23.
        long[] jArr = new long[i * 8];
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            ECPoint eCPoint = eCPointArr[i3];
            BackupPathUtils.copyField(i2, ((Sect233K1FieldElement) eCPoint.x).values, jArr);
            BackupPathUtils.copyField(i2 + 4, ((Sect233K1FieldElement) eCPoint.y).values, jArr);
            i2 += 8;
        }
        return new LookupTable(this, i, jArr, 23);
    }

    @Override
    public final ECMultiplierBase createScalarMultiplier() {
        return new ECMultiplier(2);
    }

    @Override
    public final ECPoint createPoint(FieldElement fieldElement, FieldElement fieldElement2) {
        return new CurvePoint(this, fieldElement, fieldElement2, 10);
    }

    @Override
    public final ECPoint createPointProjective(FieldElement fieldElement, FieldElement fieldElement2, FieldElement[] fieldElementArr) {
        return new CurvePoint(this, fieldElement, fieldElement2, fieldElementArr, 10);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect233K1FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        // Matches the field degree passed to the superclass constructor.
        return 233;
    }

    @Override
    public final ECPoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean isValidCoordinateSystem(int i) {
        // Only coordinate system 6 is accepted, the same one the constructor stores.
        return 6 == i;
    }

    @Override
    public final boolean usesFastMultiply() {
        return true;
    }

    public Sect233K1Curve() {
        super(233, 74, 0, 0);
        // The point at infinity is represented by null coordinates.
        this.infinity = new CurvePoint(this, null, null, 10);
        this.coefficientA = new Sect233K1FieldElement(BigInteger.valueOf(0L));
        this.coefficientB = new Sect233K1FieldElement(BigInteger.valueOf(1L));
        // The sign argument 1 makes the parsed bytes a positive magnitude.
        this.order = new BigInteger(1, HexUtils.hexToBytes("8000000000000000000000000000069D5BB915BCD46EFB1AD5F173ABDF"));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordinateSystem = 6;
    }

    /**
     * A one-element array built from a named base-point constant.
     */
    public static final FieldElement[] basePoints;
    static {
        basePoints =
                new FieldElement[] {new Sect233K1FieldElement(
                        NamedCurveParams.SECT233K1_BASE)};
    }
    public final CurvePoint infinity;
}
