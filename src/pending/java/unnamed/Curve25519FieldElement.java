/*
 * Element of the Curve25519 prime field, stored as eight 32-bit int words, with the arithmetic
 * delegated to Curve25519Arithmetic, Words256, ModularArithmetic and BigIntMath. Each operation
 * allocates a fresh eight-word array for its result and wraps it in a new element; only sqrt can
 * return this. Values are kept below PRIME: the BigInteger constructor rejects anything outside 0
 * to P - 1, and add and addOne subtract the prime once when a sum reaches it. equals and hashCode
 * work on the raw words, so they depend on that reduced form.
 */
package unnamed;

import java.math.BigInteger;

public final class Curve25519FieldElement extends ECFieldElement {
    public static final BigInteger P;
    public static final int[] SQRT_MINUS_ONE;
    /**
     * The int[] constructor stores the caller's array as given, with no copy and no range check.
     */
    public int[] limbs;

    static {
        // P holds the PRIME words as a BigInteger, used for range checks, getFieldSize and
        // hashCode.
        BigInteger prime = Words256.toBigInteger(Curve25519Arithmetic.PRIME);
        P = prime;
        int[] root = new int[8];
        root[0] = 1242472624;
        root[1] = -991028441;
        root[2] = -1389370248;
        root[3] = 792926214;
        root[4] = 1039914919;
        root[5] = 726466713;
        root[6] = 1338105611;
        root[7] = 730014848;
        SQRT_MINUS_ONE = root;
    }

    public Curve25519FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    public Curve25519FieldElement() {
    }

    @Override
    public final FieldElement negate() {
        int[] result = new int[8];
        int[] limbs = this.limbs;
        int[] prime = Curve25519Arithmetic.PRIME;
        int bits = 0;
        for (int index = 0; index < 8; index++) {
            bits |= limbs[index];
        }
        // Sign bit is set only when every limb is zero
        int zeroMask = ((bits >>> 1) | (bits & 1)) - 1;
        // For zero the result is PRIME - PRIME = 0 rather than PRIME, so negation stays below the
        // prime. Any other x gives PRIME - x.
        if ((zeroMask >> 31) != 0) {
            Words256.subtract(prime, prime, result);
        } else {
            Words256.subtract(prime, limbs, result);
        }
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement invert() {
        int[] result = new int[8];
        ModularArithmetic.invert(Curve25519Arithmetic.PRIME, this.limbs, result);
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        int[] result = new int[8];
        Words256.add(this.limbs, ((Curve25519FieldElement) fieldElement).limbs, result);
        // Both inputs are assumed to be below PRIME, so one subtraction of the prime brings any
        // sum that reaches it back into range.
        if (Words256.greaterOrEqual(result, Curve25519Arithmetic.PRIME)) {
            Curve25519Arithmetic.subtractPrime(result);
        }
        return new Curve25519FieldElement(result);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Curve25519FieldElement)) {
            return false;
        }
        // Word-by-word comparison, so equal values match only when both are in reduced form.
        // hashCode likewise hashes the words and mixes in P's hash.
        return Words256.areEqual(this.limbs, ((Curve25519FieldElement) obj).limbs);
    }

    @Override
    public final int getFieldSize() {
        return P.bitLength();
    }

    @Override
    public final int hashCode() {
        return ArrayHashUtil.hashWords(8, this.limbs) ^ P.hashCode();
    }

    @Override
    public final boolean isOne() {
        return Words256.isOne(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return Words256.isZero(this.limbs);
    }

    @Override
    public final boolean isOdd() {
        return Words256.lowestBit(this.limbs) == 1;
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        int[] result = new int[8];
        Curve25519Arithmetic.multiply(this.limbs, ((Curve25519FieldElement) fieldElement).limbs, result);
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement subtract(FieldElement fieldElement) {
        int[] result = new int[8];
        Curve25519Arithmetic.subtract(this.limbs, ((Curve25519FieldElement) fieldElement).limbs, result);
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement square() {
        int[] result = new int[8];
        Curve25519Arithmetic.square(this.limbs, result);
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement sqrt() {
        int[] x = this.limbs;
        // 0 and 1 are their own square roots, so they are returned unchanged without running the
        // chain.
        if (Words256.isOne(x) || Words256.isZero(x)) {
            return this;
        }
        int[] t1 = new int[8];
        // A fixed chain of squarings and multiplications raises x to a constant power to form a
        // root candidate in t1. The chain reuses t1, t2 and t3 as scratch.
        Curve25519Arithmetic.square(x, t1);
        Curve25519Arithmetic.multiply(t1, x, t1);
        Curve25519Arithmetic.square(t1, t1);
        Curve25519Arithmetic.multiply(t1, x, t1);
        int[] t2 = new int[8];
        Curve25519Arithmetic.square(t1, t2);
        Curve25519Arithmetic.multiply(t2, x, t2);
        int[] t3 = new int[8];
        Curve25519Arithmetic.squareN(3, t2, t3);
        Curve25519Arithmetic.multiply(t3, t1, t3);
        Curve25519Arithmetic.squareN(4, t3, t1);
        Curve25519Arithmetic.multiply(t1, t2, t1);
        Curve25519Arithmetic.squareN(4, t1, t3);
        Curve25519Arithmetic.multiply(t3, t2, t3);
        Curve25519Arithmetic.squareN(15, t3, t2);
        Curve25519Arithmetic.multiply(t2, t3, t2);
        Curve25519Arithmetic.squareN(30, t2, t3);
        Curve25519Arithmetic.multiply(t3, t2, t3);
        Curve25519Arithmetic.squareN(60, t3, t2);
        Curve25519Arithmetic.multiply(t2, t3, t2);
        Curve25519Arithmetic.squareN(11, t2, t3);
        Curve25519Arithmetic.multiply(t3, t1, t3);
        Curve25519Arithmetic.squareN(120, t3, t1);
        Curve25519Arithmetic.multiply(t1, t2, t1);
        Curve25519Arithmetic.square(t1, t1);
        // t2 now holds the square of the candidate, for comparison with x.
        Curve25519Arithmetic.square(t1, t2);
        if (Words256.areEqual(x, t2)) {
            return new Curve25519FieldElement(t1);
        }
        // If the first candidate's square differs from x, the candidate is multiplied by
        // SQRT_MINUS_ONE and tested again.
        Curve25519Arithmetic.multiply(t1, SQRT_MINUS_ONE, t1);
        Curve25519Arithmetic.square(t1, t2);
        if (Words256.areEqual(x, t2)) {
            return new Curve25519FieldElement(t1);
        }
        // null means neither candidate squares back to x, so callers must check for it.
        return null;
    }

    @Override
    public final BigInteger toBigInteger() {
        return Words256.toBigInteger(this.limbs);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        int[] result = new int[8];
        // Division inverts the divisor and then multiplies by this element's words, working in
        // place in result.
        ModularArithmetic.invert(Curve25519Arithmetic.PRIME, ((Curve25519FieldElement) fieldElement).limbs, result);
        Curve25519Arithmetic.multiply(result, this.limbs, result);
        return new Curve25519FieldElement(result);
    }

    @Override
    public final FieldElement addOne() {
        int[] result = new int[8];
        BigIntMath.incrementCopy(8, this.limbs, result);
        // One reduction suffices for an input below PRIME. For example, PRIME - 1 plus one reaches
        // PRIME and becomes 0.
        if (Words256.greaterOrEqual(result, Curve25519Arithmetic.PRIME)) {
            Curve25519Arithmetic.subtractPrime(result);
        }
        return new Curve25519FieldElement(result);
    }

    public Curve25519FieldElement(BigInteger value) {
        // Only values from 0 to P - 1 are accepted. null, negative values, and P or above throw
        // IllegalArgumentException.
        if (value != null && value.signum() >= 0 && value.compareTo(P) < 0) {
            int[] words = Words256.fromBigInteger(value);
            while (true) {
                int[] prime = Curve25519Arithmetic.PRIME;
                if (Words256.greaterOrEqual(words, prime)) {
                    Words256.subtractFrom(prime, words);
                } else {
                    this.limbs = words;
                    return;
                }
            }
        } else {
            throw new IllegalArgumentException("x value invalid for Curve25519FieldElement");
        }
    }
}
