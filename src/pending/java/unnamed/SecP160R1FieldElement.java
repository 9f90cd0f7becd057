/*
 * Represents an element of the prime field modulo Q as five 32-bit words in little-endian order.
 * Each arithmetic method fills a fresh five-word array using word helpers and the field's
 * reduction routines, then wraps it in a new element. None of these methods write to an existing
 * element's limbs, so results can be shared freely.
 */
package unnamed;

import java.math.BigInteger;

public final class SecP160R1FieldElement extends PrimeFieldElement {
    /**
     * Values from Q upward are rejected by the BigInteger constructor; Q's bit length is the field
     * size.
     */
    public static final BigInteger Q;

    public final int[] limbs;

    static {
        Q = new BigInteger(1, HexUtils.fromHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF7FFFFFFF"));
    }

    public SecP160R1FieldElement(BigInteger x) {
        // Accepts only 0 <= x < Q. A null or out-of-range value throws.
        if (x == null || x.signum() < 0 || x.compareTo(Q) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP160R1FieldElement");
        }
        int[] words = CloudGroupManager.fromBigInteger(x);
        // A value can reach the modulus only when its top word is all ones (-1). Only then does
        // the full comparison run, followed by at most one subtraction.
        if (words[4] == -1) {
            int[] modulus = SecP160R1Field.modulus;
            if (CloudGroupManager.isGreaterOrEqual(words, modulus)) {
                CloudGroupManager.subtractModulus(modulus, words);
            }
        }
        this.limbs = words;
    }

    /**
     * Stores the array as given, without checks or copying. It must hold five words already
     * reduced below the modulus.
     */
    public SecP160R1FieldElement(int[] x) {
        this.limbs = x;
    }

    @Override
    public final FieldElement add(FieldElement b) {
        int[] z = new int[5];
        int carry = CloudGroupManager.addWords(this.limbs, ((SecP160R1FieldElement) b).limbs, z);
        // A carry out of the top word, or a sum at or above the modulus, is brought back into
        // range. The fix adds a constant, built little-endian from four bytes, across all five
        // words with carry.
        if (carry != 0 || (z[4] == -1 && CloudGroupManager.isGreaterOrEqual(z, SecP160R1Field.modulus))) {
            byte[] transformResult = new byte[]{1, 0, 0, -128};
            int s = transformResult[0] & 255 | (transformResult[1] & 255) << 8 | (transformResult[2] & 255) << 16 | transformResult[3] << 24;
            BigIntMath.addSmallWithCarry(5, s, z);
        }
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement addOne() {
        int[] z = new int[5];
        // Uses the same overflow test and correction as add.
        int carry = BigIntMath.incrementCopy(5, limbs, z);
        if (carry != 0 || (z[4] == -1 && CloudGroupManager.isGreaterOrEqual(z, SecP160R1Field.modulus))) {
            byte[] transformResult = new byte[]{1, 0, 0, -128};
            int s = transformResult[0] & 255 | (transformResult[1] & 255) << 8 | (transformResult[2] & 255) << 16 | transformResult[3] << 24;
            BigIntMath.addSmallWithCarry(5, s, z);
        }
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement subtract(FieldElement b) {
        int[] z = new int[5];
        SecP160R1Field.subtract(this.limbs, ((SecP160R1FieldElement) b).limbs, z);
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement multiply(FieldElement b) {
        int[] z = new int[5];
        SecP160R1Field.multiply(this.limbs, ((SecP160R1FieldElement) b).limbs, z);
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement divide(FieldElement b) {
        int[] z = new int[5];
        // z first receives b's inverse and is then overwritten in place with that inverse times
        // this element.
        DeviceUtils.invertOrThrow(SecP160R1Field.modulus, ((SecP160R1FieldElement) b).limbs, z);
        SecP160R1Field.multiply(z, limbs, z);
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement negate() {
        int[] z = new int[5];
        // ORs all five words together, so bits is zero only for the zero element.
        int bits = 0;
        int[] x = this.limbs;
        for (int i = 0; i < 5; i++) {
            bits |= x[i];
        }
        int[] modulus = SecP160R1Field.modulus;
        // branch-free test for a zero value
        if ((((bits >>> 1) | (bits & 1)) - 1) >> 31 != 0) {
            // Zero negates to modulus minus modulus, which is zero, rather than to the modulus
            // itself, which would lie outside the range.
            CloudGroupManager.subtractWords(modulus, modulus, z);
        } else {
            CloudGroupManager.subtractWords(modulus, x, z);
        }
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement square() {
        int[] z = new int[5];
        SecP160R1Field.square(limbs, z);
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement invert() {
        int[] z = new int[5];
        DeviceUtils.invertOrThrow(SecP160R1Field.modulus, limbs, z);
        return new SecP160R1FieldElement(z);
    }

    @Override
    public final FieldElement sqrt() {
        // Raise this element to (p + 1) / 4 = 2^158 - 2^29; null when it has no square root
        SecP160R1FieldElement result = this;
        int[] x = this.limbs;
        // Zero and one are their own roots, so this element is returned unchanged.
        if (!CloudGroupManager.isZeroWords(x) && !CloudGroupManager.isOneWords(x)) {
            int[] t1 = new int[5];
            SecP160R1Field.square(x, t1);
            SecP160R1Field.multiply(t1, x, t1); // 2^2 - 1

            int[] t2 = new int[5];
            SecP160R1Field.squareN(2, t1, t2);
            SecP160R1Field.multiply(t2, t1, t2); // 2^4 - 1

            SecP160R1Field.squareN(4, t2, t1);
            SecP160R1Field.multiply(t1, t2, t1); // 2^8 - 1

            SecP160R1Field.squareN(8, t1, t2);
            SecP160R1Field.multiply(t2, t1, t2); // 2^16 - 1

            SecP160R1Field.squareN(16, t2, t1);
            SecP160R1Field.multiply(t1, t2, t1); // 2^32 - 1

            SecP160R1Field.squareN(32, t1, t2);
            SecP160R1Field.multiply(t2, t1, t2); // 2^64 - 1

            SecP160R1Field.squareN(64, t2, t1);
            SecP160R1Field.multiply(t1, t2, t1); // 2^128 - 1

            SecP160R1Field.square(t1, t2);
            SecP160R1Field.multiply(t2, x, t2); // 2^129 - 1

            SecP160R1Field.squareN(29, t2, t2); // 2^158 - 2^29

            // The candidate is accepted only if its square equals x.
            SecP160R1Field.square(t2, t1);
            if (CloudGroupManager.equalWords(x, t1)) {
                return new SecP160R1FieldElement(t2);
            }
            result = null;
        }
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;

        if (!(other instanceof SecP160R1FieldElement)) return false;

        SecP160R1FieldElement o = (SecP160R1FieldElement) other;
        return CloudGroupManager.equalWords(this.limbs, o.limbs);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the limbs beyond a fixed Q term, so elements that are equal by
        // limbs hash the same.
        return Q.hashCode() ^ ByteUtils2.hashWords(5, limbs);
    }

    @Override
    public final int getFieldSize() {
        return Q.bitLength();
    }

    @Override
    public final BigInteger toBigInteger() {
        return CloudGroupManager.toBigIntegerWords(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return CloudGroupManager.isZeroWords(this.limbs);
    }

    @Override
    public final boolean isOne() {
        return CloudGroupManager.isOneWords(this.limbs);
    }

    @Override
    public final boolean testBitZero() {
        // True exactly for odd values, because only the lowest bit of the lowest word is tested.
        return CloudGroupManager.getLowestBit(this.limbs) == 1;
    }
}
