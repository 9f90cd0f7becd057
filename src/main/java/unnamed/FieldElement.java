/*
 * Abstract element of the field that a curve is defined over: each concrete field type supplies
 * the arithmetic, tests and conversion to BigInteger. Every operation takes and returns
 * FieldElement, so callers can chain them without knowing the concrete field.
 */
package unnamed;

import java.math.BigInteger;

/** An element of a curve's field; each field type (e.g. SecP384R1FieldElement) does the arithmetic. */
public abstract class FieldElement {
    public abstract boolean isZero();

    public abstract boolean isOne();

    public abstract boolean testBitZero();

    public abstract BigInteger toBigInteger();

    public abstract int getFieldSize();

    public abstract FieldElement add(FieldElement b);

    public abstract FieldElement addOne();

    public abstract FieldElement subtract(FieldElement b);

    public abstract FieldElement multiply(FieldElement b);

    public abstract FieldElement divide(FieldElement b);

    public abstract FieldElement negate();

    public abstract FieldElement square();

    public abstract FieldElement invert();

    public abstract FieldElement sqrt();
}
