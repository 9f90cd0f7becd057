/*
 * Elliptic-curve definition with b = 7, a from NamedCurveParams and cofactor 1, which creates
 * points and field elements of its specialised types. ORDER is the field modulus, used for the
 * base class and getFieldSize, while the group order is parsed separately.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class Secp256k1Curve extends CharacteristicCurve {
    public static final BigInteger ORDER = Secp256k1FieldElement.modulus;
    public static final FieldElement[] DEFAULT_POINTS = {new Secp256k1FieldElement(NamedCurveParams.DEFAULT_PARAM)};
    public final Secp256k1Point infinityPoint;

    public Secp256k1Curve() {
        super(ORDER);
        // One point with null coordinates is kept and returned by getInfinity, so every caller
        // shares one instance.
        this.infinityPoint = new Secp256k1Point(this, null, null, 11);
        this.coefficientA = new Secp256k1FieldElement(NamedCurveParams.CURVE_A);
        this.coefficientB = new Secp256k1FieldElement(BigInteger.valueOf(7L));
        // Signum 1 makes the hex value read as a positive number.
        this.order = new BigInteger(1, HexUtils.decodeHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEBAAEDCE6AF48A03BBFD25E8CD0364141"));
        this.cofactor = BigInteger.valueOf(1L);
        this.coordSystem = 2;
    }

    @Override
    public final Curve cloneCurve() {
        return new Secp256k1Curve();
    }

    @Override
    public final DeviceUtils createTable(CurvePoint[] points, int length) {
        // Each point takes 16 ints: its x limbs at the offset and its y limbs 8 words later.
        // Example: with 3 points, point 1 fills indexes 16–23 with x and 24–31 with y.
        int[] powers = new int[length * 16];
        int limbOffset = 0;
        for (int point = 0; point < length; point++) {
            CurvePoint base = points[point];
            BackupPathUtils.copyWords(limbOffset, ((Secp256k1FieldElement) base.x).limbs, powers);
            BackupPathUtils.copyWords(limbOffset + 8, ((Secp256k1FieldElement) base.y).limbs, powers);
            limbOffset += 16;
        }
        return new PrecomputedTable(this, length, powers, 10);
    }

    @Override
    public final CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new Secp256k1Point(this, x, y, 11);
    }

    @Override
    public final CurvePoint createProjectivePoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new Secp256k1Point(this, x, y, zs, 11);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger value) {
        return new Secp256k1FieldElement(value);
    }

    @Override
    public final int getFieldSize() {
        return ORDER.bitLength();
    }

    @Override
    public final CurvePoint getInfinity() {
        return infinityPoint;
    }

    @Override
    public final FieldElement createRandomPoint(SecureRandom random) {
        int[] t = new int[8];
        int topBit;
        do {
            byte[] bs = new byte[32];
            do {
                random.nextBytes(bs);
                ByteWordPacker.packBytes(t, bs, 0, 0, 8);
            } while (BigIntMath.subtractWordsHigh(8, t, DriveUtils.modulusWords) == 0);
            topBit = 0;
            for (int j = 0; j < 8; j++) {
                topBit |= t[j];
            }
        } while ((((topBit >>> 1) | (topBit & 1)) - 1 >> 31) != 0);
        return new Secp256k1FieldElement(t);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem) {
        // Only the coordinate system set in the constructor is accepted.
        return coordinateSystem == 2;
    }
}
