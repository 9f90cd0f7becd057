/*
 * Represents elements of the binary field with 193-bit values and does their arithmetic on
 * four-long arrays. Addition is a word-wise XOR. Products and squares are first built in an 8-long
 * buffer by ByteUtils2 and then reduced to four longs, so the combined operations add several
 * unreduced results before a single reduction. Inversion raises the element to a fixed power
 * through a chain of squarings and multiplications, and division multiplies by that inverse. Each
 * operation returns a new element over a freshly allocated array and never writes to this.values.
 */
package unnamed;

import java.math.BigInteger;

/**
 * An element of a binary field with 193 bits, held in 4 longs. values[3] holds only bit 192.
 */
public final class BinaryField193Element extends AbstractFieldElement {
    public final long[] values;

    public BinaryField193Element(BigInteger bigInteger) {
        // Accepts 0 up to 2^193 - 1. Null, negative or wider values are rejected.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 193) {
            throw new IllegalArgumentException("x value invalid for SecT193FieldElement");
        }
        // Converts the checked value into the four-long form that every other method indexes
        // directly.
        this.values = BigIntMath.toLongWords(193, bigInteger);
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        // The cast means an element of any other field type makes this throw ClassCastException.
        long[] y = ((BinaryField193Element) fieldElement).values;
        long[] x = this.values;
        // In characteristic 2, addition and subtraction are both XOR, so operand order does not
        // matter.
        return new BinaryField193Element(new long[]{x[0] ^ y[0], x[1] ^ y[1], y[2] ^ x[2], y[3] ^ x[3]});
    }

    @Override
    public final FieldElement addOne() {
        // Adding one flips only bit 0.
        long[] x = this.values;
        return new BinaryField193Element(new long[]{x[0] ^ 1, x[1], x[2], x[3]});
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        // Dividing by zero throws from invert's IllegalStateException.
        return multiply(fieldElement.invert());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof is false for null, so null returns false here.
        if (!(obj instanceof BinaryField193Element)) {
            return false;
        }
        return BackupPathUtils.arrayEquals(this.values, ((BinaryField193Element) obj).values);
    }

    @Override
    public final int getFieldSize() {
        return 193;
    }

    @Override
    public final FieldElement invert() {
        long[] z = new long[4];
        long[] x = this.values;
        // Zero has no inverse, so it is rejected before the chain runs.
        if (BackupPathUtils.isZeroArray(x)) {
            throw new IllegalStateException();
        }
        long[] t0 = new long[4];
        long[] t1 = new long[4];
        // Squaring a 193-bit value gives up to 385 bits, which fits in this 8-long buffer before
        // reduce folds it to four longs.
        long[] tt = new long[8];
        // Addition chain of repeated squarings and multiplications.
        ByteUtils2.squareRaw(x, tt);
        ByteUtils2.reduce(tt, t0);
        ByteUtils2.squareNTimes(1, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(1, t1, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(3, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(6, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(12, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(24, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(48, t0, t1);
        ByteUtils2.multiplyReduced(t0, t1, t0);
        ByteUtils2.squareNTimes(96, t0, t1);
        // The runs of ones in the exponent grow 1, 2, 3, 6, 12, 24, 48, 96, and after this step it
        // has ones in bits 1 to 192. That is x^(2^193 - 2), the inverse of any non-zero x, because
        // x^(2^193 - 1) = 1.
        ByteUtils2.multiplyReduced(t0, t1, z);
        return new BinaryField193Element(z);
    }

    @Override
    public final boolean isOne() {
        return BackupPathUtils.isOneArray(this.values);
    }

    @Override
    public final int hashCode() {
        // Equal arrays hash alike, which keeps hashCode consistent with the content comparison in
        // equals.
        return ByteUtils2.hashLongs(this.values, 4) ^ 0x1d731f;
    }

    @Override
    public final boolean isZero() {
        return BackupPathUtils.isZeroArray(this.values);
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] z = new long[4];
        ByteUtils2.multiplyReduced(this.values, ((BinaryField193Element) fieldElement).values, z);
        return new BinaryField193Element(z);
    }

    @Override
    public final FieldElement multiplyAdd(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        return multiplyAddAll(fieldElement, fieldElement2, fieldElement3);
    }

    @Override
    public final FieldElement multiplyAddAll(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        long[] a = ((BinaryField193Element) fieldElement).values;
        long[] b = ((BinaryField193Element) fieldElement2).values;
        long[] c = ((BinaryField193Element) fieldElement3).values;
        // tt starts as all zeros, so the first xorInto just copies product in.
        long[] tt = new long[8];
        long[] product = new long[8];
        ByteUtils2.multiplyRaw(this.values, a, product);
        // Reduction is linear, so reducing the XOR of both raw products once gives the same result
        // as reducing each product and adding.
        ByteUtils2.xorInto(tt, product, tt);
        long[] product2 = new long[8];
        ByteUtils2.multiplyRaw(b, c, product2);
        ByteUtils2.xorInto(tt, product2, tt);
        long[] z = new long[4];
        ByteUtils2.reduce(tt, z);
        return new BinaryField193Element(z);
    }

    @Override
    public final FieldElement negate() {
        // Every element is its own negative here, so the same instance is returned.
        return this;
    }

    @Override
    public final FieldElement tau() {
        long[] x = this.values;
        long u0 = CryptoUtils2.spreadBits64(x[0]);
        long u1 = CryptoUtils2.spreadBits64(x[1]);
        long e0 = (u0 >>> 32) | (u1 & ~0xffffffffL);
        long u2 = CryptoUtils2.spreadBits64(x[2]);
        long c0 = (u2 & 0xffffffffL) ^ (x[3] << 32);
        long e1 = u2 >>> 32;
        // values[3] is set to u2 >>> 63, a single bit, which keeps the rule that the top word
        // holds only bit 192.
        return new BinaryField193Element(new long[]{((u0 & 0xffffffffL) | (u1 << 32)) ^ (e0 << 8), c0 ^ (e1 << 8) ^ (e0 >>> 56) ^ (e0 << 33), (e0 >>> 31) ^ (e1 << 33), u2 >>> 63});
    }

    @Override
    public final FieldElement square() {
        long[] z = new long[4];
        long[] tt = new long[8];
        ByteUtils2.squareRaw(this.values, tt);
        ByteUtils2.reduce(tt, z);
        return new BinaryField193Element(z);
    }

    /**
     * Computes this squared plus x times y, with one reduction over the summed raw results.
     */
    @Override
    public final FieldElement multiplyAddSub(FieldElement fieldElement, FieldElement fieldElement2) {
        long[] x = ((BinaryField193Element) fieldElement).values;
        long[] y = ((BinaryField193Element) fieldElement2).values;
        long[] tt = new long[8];
        long[] squared = new long[8];
        ByteUtils2.squareRaw(this.values, squared);
        ByteUtils2.xorInto(tt, squared, tt);
        long[] product = new long[8];
        ByteUtils2.multiplyRaw(x, y, product);
        ByteUtils2.xorInto(tt, product, tt);
        long[] z = new long[4];
        ByteUtils2.reduce(tt, z);
        return new BinaryField193Element(z);
    }

    @Override
    public final FieldElement squareN(int i) {
        // Counts of zero or below return this unchanged, not a copy.
        if (i < 1) {
            return this;
        }
        long[] z = new long[4];
        ByteUtils2.squareNTimes(i, this.values, z);
        return new BinaryField193Element(z);
    }

    @Override
    public final boolean testBitZero() {
        return (this.values[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        return BackupPathUtils.toBigInteger(this.values);
    }

    @Override
    public final FieldElement halfTrace() {
        long[] z = new long[4];
        long[] tt = new long[8];
        long[] x = this.values;
        // z starts as x, the first term of the sum.
        BackupPathUtils.copyValues(x, z);
        // i takes the values 1, 3, …, 191, which is 96 passes. Each pass squares z twice and adds
        // x, so the result is x + x^4 + x^16 + … + x^(4^96).
        for (int i = 1; i < 193; i += 2) {
            ByteUtils2.squareRaw(z, tt);
            ByteUtils2.reduce(tt, z);
            ByteUtils2.squareRaw(z, tt);
            ByteUtils2.reduce(tt, z);
            z[0] = z[0] ^ x[0];
            z[1] = z[1] ^ x[1];
            z[2] = z[2] ^ x[2];
            z[3] = z[3] ^ x[3];
        }
        return new BinaryField193Element(z);
    }

    @Override
    public final int getLowBit() {
        // Gives the same bit as testBitZero, but as 0 or 1.
        return ((int) this.values[0]) & 1;
    }

    @Override
    public final boolean isSimple() {
        return true;
    }

    /**
     * Keeps the given array without copying, so the caller must not modify it afterwards.
     */
    public BinaryField193Element(long[] values) {
        // Each method of this class passes an array it has just allocated, so none of those arrays
        // is shared.
        this.values = values;
    }
}
