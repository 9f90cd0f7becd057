/*
 * Adapts a Bouncy Castle ECCurve to this program's Curve. The constructor copies the library
 * curve's characteristic, a, b, order and cofactor into the inherited fields. Each Element wraps
 * one ECFieldElement, passes every operation to it and wraps the result again. Points are plain
 * CurvePoints bound to this curve.
 */
package unnamed;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;

/** A curve over a prime field in affine coordinates; the field arithmetic is the served library's. */
public final class FpCurve extends CharacteristicCurve {
    private final ECCurve lib;
    private final CurvePoint infinity;

    public FpCurve(ECCurve lib) {
        // The field characteristic, the prime of the field, goes to the superclass before any
        // field here is set.
        super(lib.getField().getCharacteristic());
        this.lib = lib;
        this.coefficientA = new Element(lib.getA());
        this.coefficientB = new Element(lib.getB());
        this.order = lib.getOrder();
        this.cofactor = lib.getCofactor();
        // Infinity is built once with null coordinates, so every getInfinity call on this instance
        // returns the same object.
        this.infinity = new CurvePoint(this, null, null, 0);
    }

    @Override
    public int getFieldSize() {
        return lib.getFieldSize();
    }

    @Override
    public FieldElement fromBigInteger(BigInteger x) {
        return new Element(lib.fromBigInteger(x));
    }

    @Override
    public CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new CurvePoint(this, x, y, 0);
    }

    @Override
    public CurvePoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new CurvePoint(this, x, y, zs, 0);
    }

    @Override
    public CurvePoint getInfinity() {
        return infinity;
    }

    @Override
    public Curve cloneCurve() {
        // The clone wraps the same library curve but gets its own infinity point.
        return new FpCurve(lib);
    }

    static final class Element extends FieldElement {
        final ECFieldElement e;

        Element(ECFieldElement e) {
            this.e = e;
        }

        /**
         * Operands are unwrapped by a cast, so both sides of an operation must be FpCurve
         * elements; any other FieldElement throws ClassCastException.
         */
        private static ECFieldElement of(FieldElement b) {
            return ((Element) b).e;
        }

        public boolean isZero() { return e.isZero(); }
        public boolean isOne() { return e.isOne(); }
        public boolean testBitZero() { return e.testBitZero(); }
        public BigInteger toBigInteger() { return e.toBigInteger(); }
        public int getFieldSize() { return e.getFieldSize(); }
        public FieldElement add(FieldElement b) { return new Element(e.add(of(b))); }
        public FieldElement addOne() { return new Element(e.addOne()); }
        public FieldElement subtract(FieldElement b) { return new Element(e.subtract(of(b))); }
        public FieldElement multiply(FieldElement b) { return new Element(e.multiply(of(b))); }
        public FieldElement divide(FieldElement b) { return new Element(e.divide(of(b))); }
        public FieldElement negate() { return new Element(e.negate()); }
        public FieldElement square() { return new Element(e.square()); }
        public FieldElement invert() { return new Element(e.invert()); }

        /** Null when the element has no square root. */
        public FieldElement sqrt() {
            ECFieldElement r = e.sqrt();
            return r == null ? null : new Element(r);
        }

        /**
         * Equality and hashCode both use the wrapped library element, so they agree.
         */
        public boolean equals(Object o) { return o instanceof Element && e.equals(((Element) o).e); }
        public int hashCode() { return e.hashCode(); }
    }
}
