/*
 * Represents a point on an elliptic curve and does its group arithmetic in affine form. Each sum,
 * doubling and negation first reads affine coordinates through normalize, applies the
 * chord-and-tangent formulas for prime or binary fields, and builds a fresh affine point through
 * curve.createPoint. Encoding and the validity check read those affine values too, and scalar
 * multiplication is handed to CryptoUtils.multiplyPoint.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;
import org.bouncycastle.util.BigIntegers;

/**
 * A point of a Curve. x and y are raw coordinates in the curve's coordinate system, zs its z
 * values (null means z = 1); both null is the point at infinity. Sums are worked out on affine
 * coordinates: y^2 = x^3 + ax + b on prime fields (field version 1), y^2 + xy = x^3 + ax^2 + b
 * on binary fields. It is the point class every curve makes; type is the tag the making curve or
 * table passes.
 */
public class CurvePoint {
    /**
     * Supplies the field, coordinate system, coefficients, order and cofactor every method reads,
     * and makes each result point.
     */
    public final Curve curve;
    public final FieldElement x;
    public final FieldElement y;
    /**
     * Only zs[0] is read here, as the z of the point.
     */
    public final FieldElement[] zs;
    Hashtable<String, ScalarPoint> precomp;
    public final int type;

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, int type) {
        this(curve, x, y, null, type);
    }

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs, int type) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs;
        this.type = type;
    }

    public boolean isInfinity() {
        // A missing coordinate marks the identity, so either x or y being null counts as infinity.
        return x == null || y == null;
    }

    public FieldElement getYCoord() {
        return y;
    }

    public FieldElement getZCoord() {
        // With no z values the point is treated as affine, so z is the field's 1.
        return zs == null || zs.length == 0 ? curve.fromBigInteger(BigInteger.ONE) : zs[0];
    }

    private boolean prime() {
        // Field version 1 selects the prime-field formulas; any other version takes the
        // binary-field ones.
        return curve.field.getVersion() == 1;
    }

    private boolean lambda() {
        // Systems 5 and 6 store a lambda-form y that normalizeWithZ and getAffineY turn back into
        // plain y.
        return curve.coordinateSystem == 5 || curve.coordinateSystem == 6;
    }

    /** Affine point from the raw coordinates, zInv being 1 / z. */
    CurvePoint normalizeWithZ(FieldElement zInv) {
        int cs = curve.coordinateSystem;
        FieldElement ax = x, ay = y;
        // Systems 1 and 6 divide both coordinates by z; systems 2 to 4 use x/z^2 and y/z^3, so z =
        // 2 scales x by 1/4 and y by 1/8.
        if (cs == 1 || cs == 6) {
            ax = ax.multiply(zInv);
            ay = ay.multiply(zInv);
        } else if (cs >= 2 && cs <= 4) {
            FieldElement zInv2 = zInv.square();
            ax = ax.multiply(zInv2);
            ay = ay.multiply(zInv2.multiply(zInv));
        }
        // Lambda y L becomes (L + x) * x; at x = 0 it is left as it is.
        if (lambda() && !ax.isZero()) {
            ay = ay.add(ax).multiply(ax);
        }
        return curve.createPoint(ax.toBigInteger(), ay.toBigInteger());
    }

    public CurvePoint normalize() {
        // Points without z are returned unchanged, except in system 6, whose lambda y must still
        // be converted.
        if (isInfinity() || ((zs == null || zs.length == 0) && curve.coordinateSystem != 6)) {
            return this;
        }
        return normalizeWithZ(getZCoord().invert());
    }

    public FieldElement getAffineX() {
        return normalize().x;
    }

    public FieldElement getAffineY() {
        CurvePoint n = normalize();
        return lambda() && !n.x.isZero() ? n.y.add(n.x).multiply(n.x) : n.y;
    }

    private CurvePoint affine(FieldElement ax, FieldElement ay) {
        return curve.createPoint(ax.toBigInteger(), ay.toBigInteger());
    }

    public CurvePoint add(CurvePoint b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        // Both operands are made affine first, so the formulas below need no z.
        FieldElement x1 = getAffineX(), y1 = getAffineY(), x2 = b.getAffineX(), y2 = b.getAffineY();
        // Equal x means the same point, which is doubled, or its negative, whose sum is infinity.
        if (x1.equals(x2)) {
            return y1.equals(y2) ? twice() : curve.getInfinity();
        }
        if (prime()) {
            // Chord slope (y2 - y1)/(x2 - x1); then x3 = l^2 - x1 - x2 and y3 = l(x1 - x3) - y1.
            FieldElement l = y2.subtract(y1).divide(x2.subtract(x1));
            FieldElement x3 = l.square().subtract(x1).subtract(x2);
            return affine(x3, l.multiply(x1.subtract(x3)).subtract(y1));
        }
        // In characteristic 2, addition and subtraction are the same: l = (y1 + y2)/(x1 + x2), x3
        // = l^2 + l + x1 + x2 + a, y3 = l(x1 + x3) + x3 + y1.
        FieldElement l = y1.add(y2).divide(x1.add(x2));
        FieldElement x3 = l.square().add(l).add(x1).add(x2).add(curve.coefficientA);
        return affine(x3, l.multiply(x1.add(x3)).add(x3).add(y1));
    }

    public CurvePoint addMixed(CurvePoint b) {
        return add(b);
    }

    public CurvePoint twice() {
        if (isInfinity()) {
            return this;
        }
        FieldElement x1 = getAffineX(), y1 = getAffineY();
        if (prime()) {
            // A point with y = 0 is its own negative, so it doubles to infinity; the tangent slope
            // would divide by zero.
            if (y1.isZero()) {
                return curve.getInfinity();
            }
            FieldElement s = x1.square();
            // Tangent slope (3x^2 + a)/(2y), built from additions.
            FieldElement l = s.add(s).add(s).add(curve.coefficientA).divide(y1.add(y1));
            FieldElement x3 = l.square().subtract(x1.add(x1));
            return affine(x3, l.multiply(x1.subtract(x3)).subtract(y1));
        }
        // On a binary curve, the slope x + y/x needs x to be nonzero; x = 0 doubles to infinity.
        if (x1.isZero()) {
            return curve.getInfinity();
        }
        FieldElement l = x1.add(y1.divide(x1));
        FieldElement x3 = l.square().add(l).add(curve.coefficientA);
        // y3 = x1^2 + (l + 1)x3.
        return affine(x3, x1.square().add(l.addOne().multiply(x3)));
    }

    public CurvePoint threeTimes() {
        return twice().add(this);
    }

    /**
     * Doubles e times, giving 2^e * P: e = 3 gives 8P, and e <= 0 returns this point.
     */
    public CurvePoint timesPow2(int e) {
        CurvePoint p = this;
        while (--e >= 0) {
            p = p.twice();
        }
        return p;
    }

    public CurvePoint negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement ax = getAffineX(), ay = getAffineY();
        // The negative is (x, -y) on prime curves and (x, x + y) on binary ones.
        return affine(ax, prime() ? ay.negate() : ax.add(ay));
    }

    public CurvePoint multiply(BigInteger k) {
        return CryptoUtils.multiplyPoint(this, k);
    }

    public CurvePoint scaleX(FieldElement s) {
        // Scales only the raw x and keeps y and z; infinity is returned unchanged.
        return isInfinity() ? this : curve.createPointWithZs(x.multiply(s), y, zs);
    }

    public CurvePoint scaleY(FieldElement s) {
        return isInfinity() ? this : curve.createPointWithZs(x, y.multiply(s), zs);
    }

    /** decompressed skips the curve equation (decompression already solved it); checkOrder checks order * p = infinity. */
    public boolean isValid(boolean decompressed, boolean checkOrder) {
        if (isInfinity()) {
            return true;
        }
        FieldElement ax = getAffineX(), ay = getAffineY(), a = curve.coefficientA, b = curve.coefficientB;
        // Prime check: y^2 = (x^2 + a)x + b. Binary check: y^2 + xy = (x + a)x^2 + b.
        if (!decompressed && !(prime()
                ? ay.square().equals(ax.square().add(a).multiply(ax).add(b))
                : ay.square().add(ax.multiply(ay)).equals(ax.add(a).multiply(ax.square()).add(b)))) {
            return false;
        }
        BigInteger h = curve.cofactor;
        // The order check runs only when asked, the cofactor is set and not 1, and the order is
        // known; then order * P must be infinity.
        return !checkOrder || h == null || h.equals(BigInteger.ONE) || curve.order == null || multiply(curve.order).isInfinity();
    }

    /** 00 for infinity; else 02/03 and x, or 04, x and y, each coordinate in (field size + 7) / 8 bytes. */
    public byte[] getEncoded(boolean compressed) {
        if (isInfinity()) {
            return new byte[1];
        }
        // Coordinate length rounds field bits up to bytes: 256 bits give 32 bytes, 163 bits give
        // (163 + 7) / 8 = 21.
        int len = (curve.getFieldSize() + 7) / 8;
        FieldElement ax = getAffineX(), ay = getAffineY();
        byte[] bx = BigIntegers.asUnsignedByteArray(len, ax.toBigInteger());
        byte[] out = new byte[compressed ? len + 1 : 2 * len + 1];
        System.arraycopy(bx, 0, out, 1, len);
        if (compressed) {
            // Prefix 3 marks a set low bit: of y on prime fields, or of y/x on binary fields,
            // where x = 0 always gives 2.
            out[0] = (byte) ((prime() ? ay.testBitZero() : !ax.isZero() && ay.divide(ax).testBitZero()) ? 3 : 2);
        } else {
            out[0] = 4;
            System.arraycopy(BigIntegers.asUnsignedByteArray(len, ay.toBigInteger()), 0, out, len + 1, len);
        }
        return out;
    }

    public void checkNormalized() {
        int cs = curve.coordinateSystem;
        // Systems 0 and 5 need no z check; in the others a finite point must have z equal to 1.
        if (!(cs == 0 || cs == 5 || isInfinity() || getZCoord().isOne())) {
            throw new IllegalStateException("point not in normal form");
        }
    }
}
