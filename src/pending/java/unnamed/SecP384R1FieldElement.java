/*
 * Represents a value in the prime field modulo Q as twelve 32-bit words and does field arithmetic
 * on those words instead of on BigInteger. Each operation allocates fresh word arrays, works
 * through helpers in BigIntMath, CommonUtil2 and CloudDriveUtils, and wraps the result in a new
 * element. Products go through a 24-word buffer that CloudDriveUtils.reduceWide folds back to 12
 * words, while sums and negation are brought back into range against
 * CloudDriveUtils.groupOrderLimbs. Binary operations cast their argument, so both operands must be
 * of this class.
 */
package unnamed;

import java.math.BigInteger;

public final class SecP384R1FieldElement extends PrimeFieldElement {

    /**
     * The field modulus is parsed from hex as a non-negative BigInteger and is used for the
     * constructor's range check, getFieldSize and hashCode.
     */
    public static final BigInteger Q = new BigInteger(1, HexUtils.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFF"));
    /**
     * Every method here reads and writes exactly 12 words.
     */
    public final int[] limbs;

    public SecP384R1FieldElement(BigInteger x) {
        // Only 0 <= x < Q is accepted; null, negative or too-large values throw an
        // IllegalArgumentException.
        if (x != null && x.signum() >= 0 && x.compareTo(SecP384R1FieldElement.Q) < 0) {
            int[] zArray = BigIntMath.toIntWords(384, x);

            // The full comparison with groupOrderLimbs runs only when word 11 is all ones (-1 as
            // an int); words at or above it are reduced with subtractArrays.
            if (zArray[11] == -1 && BigIntMath.isGreaterOrEqual(12, zArray, CloudDriveUtils.groupOrderLimbs)) {
                BigIntMath.subtractArrays(12, CloudDriveUtils.groupOrderLimbs, zArray);
            }

            this.limbs = zArray;
        } else {
            throw new IllegalArgumentException("x value invalid for SecP384R1FieldElement");
        }
    }

    /**
     * Stores the given array itself, with no length or range check, so callers must pass 12 words
     * already in range and must not change the array afterwards.
     */
    public SecP384R1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override
    public final boolean isZero() {
        return BigIntMath.isZeroWords(12, this.limbs);
    }

    @Override
    public final boolean isOne() {
        return BigIntMath.isOneWords(12, this.limbs);
    }

    @Override
    public final boolean testBitZero() {
        return BigIntMath.getLowestBit(this.limbs) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return BigIntMath.toBigInteger(12, this.limbs);
    }

    @Override
    public final int getFieldSize() {
        return SecP384R1FieldElement.Q.bitLength();
    }

    @Override
    public final FieldElement add(FieldElement b) {
        int[] lz = new int[12];
        int[] othLimbs = ((SecP384R1FieldElement) b).limbs;
        int c = BigIntMath.addWithCarry(12, this.limbs, othLimbs, lz);

        // c is the carry out of the 12-word sum; a carry, or a top word of -1 with the sum at or
        // above groupOrderLimbs, means the sum is out of range, and incrementLimbs adjusts it.
        if (c != 0 || lz[11] == -1 && BigIntMath.isGreaterOrEqual(12, lz, CloudDriveUtils.groupOrderLimbs)) {
            CloudDriveUtils.incrementLimbs(lz);
        }

        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement addOne() {
        int[] lz = new int[12];
        // This uses the same range step as add, with incrementCopy adding one to a copy of the
        // words instead of adding a second operand.
        int c = BigIntMath.incrementCopy(12, this.limbs, lz);

        if (c != 0 || lz[11] == -1 && BigIntMath.isGreaterOrEqual(12, lz, CloudDriveUtils.groupOrderLimbs)) {
            CloudDriveUtils.incrementLimbs(lz);
        }

        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement subtract(FieldElement b) {
        int[] lz = new int[12];
        int[] othLimbs = ((SecP384R1FieldElement) b).limbs;

        CloudDriveUtils.subtractModulus(this.limbs, othLimbs, lz);
        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement multiply(FieldElement b) {
        int[] lz = new int[12];
        int[] othLimbs = ((SecP384R1FieldElement) b).limbs;
        // The full product of two 12-word values can need 24 words before reduceWide brings it
        // back to 12.
        int[] tt = new int[24];

        CommonUtil2.multiplyWide(this.limbs, othLimbs, tt);
        CloudDriveUtils.reduceWide(tt, lz);
        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement divide(FieldElement b) {
        int[] zz = new int[12];
        int[] othLimbs = ((SecP384R1FieldElement) b).limbs;

        // Division is multiplication by the inverse, so b's inverse goes into zz first through
        // invertOrThrow.
        DeviceUtils.invertOrThrow(CloudDriveUtils.groupOrderLimbs, othLimbs, zz);
        int[] lz = new int[24];

        CommonUtil2.multiplyWide(zz, this.limbs, lz);
        // zz is reused as the 12-word output because the inverse is no longer needed once the
        // product sits in lz.
        CloudDriveUtils.reduceWide(lz, zz);
        return new SecP384R1FieldElement(zz);
    }

    @Override
    public final FieldElement negate() {
        int[] lz = new int[12];
        int[] lx = this.limbs;
        int bits = 0;

        // The OR of all twelve words is zero exactly when the value is zero.
        for (int i = 0; i < 12; i++) {
            bits |= lx[i];
        }

        // Branch-free zero test: the condition holds when every limb is zero
        if ((bits >>> 1 | bits & 1) - 1 >> 31 != 0) {
            // Trace: bits 0 gives (0|0)-1 = -1, and -1 >> 31 = -1, so this branch runs and
            // groupOrderLimbs minus itself yields zero. Bits 0x80000000 gives 0x40000000 - 1,
            // still positive, so >> 31 is 0 and the other branch computes groupOrderLimbs minus x.
            BigIntMath.subtractInto(12, CloudDriveUtils.groupOrderLimbs, CloudDriveUtils.groupOrderLimbs, lz);
        } else {
            BigIntMath.subtractInto(12, CloudDriveUtils.groupOrderLimbs, lx, lz);
        }

        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement square() {
        int[] lz = new int[12];
        int[] lx = this.limbs;
        int[] tt = new int[24];

        // Squaring follows the same 24-word product and reduction as multiply.
        CommonUtil2.squareWide(lx, tt);
        CloudDriveUtils.reduceWide(tt, lz);
        return new SecP384R1FieldElement(lz);
    }

    @Override
    public final FieldElement invert() {
        int[] lz = new int[12];
        int[] x1 = this.limbs;

        DeviceUtils.invertOrThrow(CloudDriveUtils.groupOrderLimbs, x1, lz);
        return new SecP384R1FieldElement(lz);
    }

    // Returns null when this element has no square root.
    @Override
    public final FieldElement sqrt() {
        int[] x1 = this.limbs;

        // 0 and 1 are their own square roots and are returned as they are.
        if (!BigIntMath.isZeroWords(12, x1) && !BigIntMath.isOneWords(12, x1)) {
            int[] tt = new int[24];
            int[] t1 = new int[12];
            int[] t2 = new int[12];
            int[] t3 = new int[12];
            int[] t4 = new int[12];

            // A fixed chain of squarings and multiplications raises x to one constant power, using
            // tt as the shared 24-word scratch for every step; changing any repeat count or
            // operand changes that power.
            CommonUtil2.squareWide(x1, tt);
            CloudDriveUtils.reduceWide(tt, t1);
            CommonUtil2.multiplyWide(t1, x1, tt);
            CloudDriveUtils.reduceWide(tt, t1);
            CloudDriveUtils.squareRepeated(2, t1, t2, tt);
            CommonUtil2.multiplyWide(t2, t1, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CommonUtil2.squareWide(t2, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CommonUtil2.multiplyWide(t2, x1, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(5, t2, t3, tt);
            CommonUtil2.multiplyWide(t3, t2, tt);
            CloudDriveUtils.reduceWide(tt, t3);
            CloudDriveUtils.squareRepeated(5, t3, t4, tt);
            CommonUtil2.multiplyWide(t4, t2, tt);
            CloudDriveUtils.reduceWide(tt, t4);
            CloudDriveUtils.squareRepeated(15, t4, t2, tt);
            CommonUtil2.multiplyWide(t2, t4, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(2, t2, t3, tt);
            CommonUtil2.multiplyWide(t1, t3, tt);
            CloudDriveUtils.reduceWide(tt, t1);
            CloudDriveUtils.squareRepeated(28, t3, t3, tt);
            CommonUtil2.multiplyWide(t2, t3, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(60, t2, t3, tt);
            CommonUtil2.multiplyWide(t3, t2, tt);
            CloudDriveUtils.reduceWide(tt, t3);
            CloudDriveUtils.squareRepeated(120, t3, t2, tt);
            CommonUtil2.multiplyWide(t2, t3, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(15, t2, t2, tt);
            CommonUtil2.multiplyWide(t2, t4, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(33, t2, t2, tt);
            CommonUtil2.multiplyWide(t2, t1, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            CloudDriveUtils.squareRepeated(64, t2, t2, tt);
            CommonUtil2.multiplyWide(t2, x1, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            // t1 receives the candidate root, and squaring it into t2 gives the value checked
            // against x below.
            CloudDriveUtils.squareRepeated(30, t2, t1, tt);
            CommonUtil2.squareWide(t1, tt);
            CloudDriveUtils.reduceWide(tt, t2);
            // A candidate whose square differs from x means x has no root, so the result is null.
            return BigIntMath.areEqual(12, x1, t2) ? new SecP384R1FieldElement(t1) : null;
        } else {
            return this;
        }
    }

    @Override
    public final int hashCode() {
        // The XOR with Q's hash is the same for every instance, so equal words still give equal
        // hashes, which matches equals.
        return SecP384R1FieldElement.Q.hashCode() ^ ByteUtils2.hashWords(12, this.limbs);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SecP384R1FieldElement)) {
            return false;
        } else {
            SecP384R1FieldElement o = (SecP384R1FieldElement) other;

            // Equality compares only the 12 words, so two elements holding the same value match
            // only if both are stored in the same reduced form.
            return BigIntMath.areEqual(12, this.limbs, o.limbs);
        }
    }
}
