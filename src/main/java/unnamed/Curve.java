/*
 * Holds an elliptic curve's parameters and the operations shared by its concrete kinds. Subclasses
 * supply field elements, point construction and decompression. This class builds points from
 * integers, moves points between curves, normalizes batches, caches per-point precomputations and
 * decodes encoded points. coordinateSystem controls how y is stored when a point is built from
 * integers. decodePoint relies on createPoint, decompressPoint and the point's isValid to reject
 * bad input.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Hashtable;

/** An elliptic curve: field, coefficients a and b, order, cofactor and the coordinate system of its points. */
public abstract class Curve {
    public BigValueSource field;
    public FieldElement coefficientA;
    public FieldElement coefficientB;
    public BigInteger order;
    public BigInteger cofactor;
    public int coordinateSystem;

    public Curve(BigValueSource field) {
        this.field = field;
    }

    public abstract int getFieldSize();

    public abstract FieldElement fromBigInteger(BigInteger x);

    public abstract boolean isValidElement(BigInteger x);

    public abstract CurvePoint createPoint(FieldElement x, FieldElement y);

    public abstract CurvePoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs);

    public abstract CurvePoint getInfinity();

    public abstract Curve cloneCurve();

    public abstract CurvePoint decompressPoint(int yTilde, BigInteger x);

    public boolean supportsCoordinateSystem(int coord) {
        // Only coordinate system 0 is reported as supported unless a subclass overrides this.
        return coord == 0;
    }

    /** Affine x, y; on lambda coordinates (5, 6) y is stored as y / x + x. */
    public CurvePoint createPoint(BigInteger x, BigInteger y) {
        FieldElement fx = fromBigInteger(x), fy = fromBigInteger(y);
        // When x is zero, y is kept as given, since y / x would divide by zero.
        if ((coordinateSystem == 5 || coordinateSystem == 6) && !fx.isZero()) {
            fy = fy.divide(fx).add(fx);
        }
        return createPoint(fx, fy);
    }

    public boolean contains(Curve other) {
        // Curves match when field, field size and both coefficients agree by value; order and
        // cofactor are not compared.
        return this == other || (other != null && field.equals(other.field) && getFieldSize() == other.getFieldSize()
                && coefficientA.toBigInteger().equals(other.coefficientA.toBigInteger())
                && coefficientB.toBigInteger().equals(other.coefficientB.toBigInteger()));
    }

    /** The point re-made on this curve from its affine coordinates. */
    public CurvePoint importPoint(CurvePoint p) {
        // A point already on this curve is returned as it is; any other point is normalized first,
        // because projective coordinates are scaled and only affine ones can be rebuilt here.
        if (this == p.curve) {
            return p;
        }
        // Infinity has no affine coordinates, so it maps to this curve's own infinity.
        if (p.isInfinity()) {
            return getInfinity();
        }
        CurvePoint n = p.normalize();
        return createPoint(n.getAffineX().toBigInteger(), n.getAffineY().toBigInteger());
    }

    public CurvePoint copyPoint(CurvePoint p) {
        return importPoint(p);
    }

    public Object getScalarSplitter() {
        return null;
    }

    /** Runs the callback on the point's entry under name and keeps what it returns. */
    public ScalarPoint getOrCreate(CurvePoint p, String name, PointTransformation callback) {
        // Locking on the point keeps the read, the callback and the store together when threads
        // share a point.
        synchronized (p) {
            if (p.precomp == null) {
                p.precomp = new Hashtable<>(4);
            }
            ScalarPoint old = p.precomp.get(name);
            ScalarPoint result = callback.apply(old);
            // The map is written only when the callback returns a different object; returning old
            // leaves the entry as it was.
            if (result != old) {
                p.precomp.put(name, result);
            }
            return result;
        }
    }

    /** Normalizes points[off .. off + len - 1] in place; iso, if set, multiplies every z. */
    public void normalizeAll(CurvePoint[] points, int off, int len, FieldElement iso) {
        for (int i = off; i < off + len; i++) {
            CurvePoint p = points[i];
            if (p != null && !p.isInfinity()) {
                // Null and infinity entries are skipped. With iso set, z is taken as zs[0] times
                // iso, or iso alone when the point has no zs, and its inverse is passed to
                // normalizeWithZ.
                points[i] = iso == null ? p.normalize() : p.normalizeWithZ((p.zs == null || p.zs.length == 0 ? iso : p.zs[0].multiply(iso)).invert());
            }
        }
    }

    /** Encodings 00 (infinity), 02/03 (compressed), 04 (uncompressed), 06/07 (hybrid). */
    public CurvePoint decodePoint(byte[] encoded) {
        // len is the field size in bytes, rounded up; for example, a 256-bit field gives 32 and a
        // 521-bit field gives 66.
        int len = (getFieldSize() + 7) / 8;
        int type = encoded[0];
        CurvePoint p;
        // Each form needs its exact length: 1 + len bytes for compressed, 1 + 2 * len for
        // uncompressed and hybrid; any other combination throws below.
        if (type == 0 && encoded.length == 1) {
            return getInfinity();
        } else if ((type == 2 || type == 3) && encoded.length == len + 1) {
            // The low bit of the type byte is the parity of y passed to decompressPoint: 02 gives
            // 0 and 03 gives 1.
            p = decompressPoint(type & 1, new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, len + 1)));
            if (!p.isValid(true, true)) {
                throw new IllegalArgumentException("Invalid point");
            }
            return p;
        } else if ((type == 4 || type == 6 || type == 7) && encoded.length == 2 * len + 1) {
            BigInteger y = new BigInteger(1, java.util.Arrays.copyOfRange(encoded, len + 1, 2 * len + 1));
            // Hybrid types 06 and 07 also carry y's parity in the type byte, and it must match y's
            // lowest bit; for example, 07 with an even y throws.
            if (type != 4 && y.testBit(0) != ((type & 1) == 1)) {
                throw new IllegalArgumentException("Inconsistent Y coordinate in hybrid encoding");
            }
            p = createPoint(new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, len + 1)), y);
            if (!p.isValid(false, true)) {
                throw new IllegalArgumentException("Invalid point coordinates");
            }
            return p;
        }
        // The type byte is masked to 0 to 255 so it prints as unsigned hex.
        throw new IllegalArgumentException("Invalid point encoding 0x" + Integer.toString(type & 0xff, 16));
    }
}
