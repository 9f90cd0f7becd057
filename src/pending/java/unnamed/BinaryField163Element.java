/*
 * Implements arithmetic in the binary field of 2^163 elements. Operands are three-limb arrays, and
 * most operations write into freshly allocated arrays and wrap them in a new element rather than
 * changing the receiver. Addition is XOR. Multiplication and squaring build a wide intermediate,
 * then fold it back to three limbs with BinaryField163Math.reduce. Inversion, square root, trace
 * and half-trace are built from those primitives. Methods taking another element cast it, so
 * passing a different FieldElement type throws ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Element of the binary field of size 2^163, held as three 64-bit limbs with limb 0 least
 * significant; 163 bits fill 64 + 64 + 35.
 */
public final class BinaryField163Element extends AbstractFieldElement {
    public final long[] limbs;

    /**
     * Keeps the given array itself; it must hold three limbs and must not be changed afterwards.
     */
    public BinaryField163Element(long[] out) {
        this.limbs = out;
    }

    public BinaryField163Element(BigInteger x) {
        // Bounds the value to 163 bits: 2^163 - 1 (bitLength 163) is accepted, while 2^163
        // (bitLength 164), negatives and null are rejected.
        if (x == null || x.signum() < 0 || x.bitLength() > 163) {
            throw new IllegalArgumentException("x value invalid for SecT163FieldElement");
        }
        this.limbs = BigIntMath.toLongWords(163, x);
    }

    @Override
    public FieldElement add(FieldElement other) {
        // In characteristic 2, addition and subtraction are both limb-wise XOR, with no carry or
        // reduction.
        long[] out = new long[3];
        long[] other2 = ((BinaryField163Element) other).limbs;
        long[] other3 = this.limbs;
        out[0] = other3[0] ^ other2[0];
        out[1] = other3[1] ^ other2[1];
        out[2] = other3[2] ^ other2[2];
        return new BinaryField163Element(out);
    }

    @Override
    public FieldElement addOne() {
        // Adding one is XOR with the constant polynomial 1, so only bit 0 of limb 0 flips and no
        // other limb can change.
        return new BinaryField163Element(new long[]{this.limbs[0] ^ 1, this.limbs[1], this.limbs[2]});
    }

    @Override
    public FieldElement divide(FieldElement other) {
        // Costs one inversion plus one multiplication.
        return multiply(other.invert());
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BinaryField163Element)) {
            return false;
        }
        long[] other = ((BinaryField163Element) o).limbs;
        // Compares limbs one by one, so two elements are equal exactly when every limb matches;
        // any non-BinaryField163Element argument is unequal.
        for (int i = 2; i >= 0; i--) {
            if (this.limbs[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getFieldSize() {
        return 163;
    }

    @Override
    public FieldElement invert() {
        long[] a2 = new long[3];
        long[] a0 = this.limbs;
        // Zero has no inverse and ends in IllegalStateException; divide inherits this for a zero
        // divisor.
        if (!Base64Codec.isZero(a0)) {
            long[] b = new long[3];
            long[] t0 = new long[6];
            // Computes a^(2^163 - 2), the inverse, because nonzero elements form a group of order
            // 2^163 - 1. b starts at a^2 and always holds a^(2(2^k - 1)), with k running 1, 2, 3,
            // 6, 9, 18, 27, 54, 81, 162.
            CryptoUtils2.bitsliceInterleave(3, a0, t0);
            BinaryField163Math.reduce(t0, b);
            // Trace of the first rounds: a2 = b^2 = a^4 and b = a^2 * a^4 = a^6 = a^(2(2^2 - 1)).
            // Then a2 = a^8 and b = a^14 = a^(2(2^3 - 1)). Each later pair squares by the current
            // k and multiplies, doubling or adding to k.
            BinaryField163Math.squareRepeated(1, b, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(1, a2, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(3, b, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(3, a2, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(9, b, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(9, a2, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(27, b, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            BinaryField163Math.squareRepeated(27, a2, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            // Last step: k = 81 becomes 162, leaving b = a^(2(2^162 - 1)) = a^(2^163 - 2).
            BinaryField163Math.squareRepeated(81, b, a2);
            BinaryField163Math.multiplyMod(b, a2, b);
            return new BinaryField163Element(b);
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isOne() {
        long[] other = this.limbs;
        // Limb 0 must be exactly 1, and limbs 1 and 2 must both be zero.
        if (other[0] != 1) {
            return false;
        }
        for (int i = 1; i < 3; i++) {
            if (other[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Derived only from the limb contents, so elements that are equal under equals get the
        // same hash.
        return ByteUtils2.hashLimbs(this.limbs, 3) ^ 163763;
    }

    @Override
    public boolean isZero() {
        return Base64Codec.isZero(this.limbs);
    }

    @Override
    public FieldElement multiply(FieldElement other) {
        long[] out = new long[3];
        // multiplyMod leaves the fully reduced product in out.
        BinaryField163Math.multiplyMod(this.limbs, ((BinaryField163Element) other).limbs, out);
        return new BinaryField163Element(out);
    }

    @Override
    public FieldElement multiplyPlusProduct(FieldElement b, FieldElement x, FieldElement y) {
        return multiplyPlusProductRaw(b, x, y);
    }

    @Override
    public FieldElement multiplyPlusProductRaw(FieldElement b, FieldElement x, FieldElement y) {
        long[] a = this.limbs;
        long[] b3 = ((BinaryField163Element) b).limbs;
        long[] x3 = ((BinaryField163Element) x).limbs;
        long[] y3 = ((BinaryField163Element) y).limbs;
        // Sums a*b and x*y as unreduced wide products in tt and reduces only once at the end. This
        // is valid because reduction is linear over XOR.
        long[] tt = new long[6];
        long[] zz0 = new long[8];
        BinaryField163Math.multiplyWide(a, b3, zz0);
        BinaryField163Math.addInto(tt, zz0, tt);
        long[] zz02 = new long[8];
        BinaryField163Math.multiplyWide(x3, y3, zz02);
        BinaryField163Math.addInto(tt, zz02, tt);
        long[] z = new long[3];
        BinaryField163Math.reduce(tt, z);
        return new BinaryField163Element(z);
    }

    @Override
    public FieldElement sqrtSelf() {
        return this;
    }

    @Override
    public FieldElement sqrt() {
        // In characteristic 2, a = E(x^2) + x*O(x^2), so sqrt(a) = E(x) + sqrt(x)*O(x). The code
        // gathers the odd-position bits into t0, multiplies them by sqrtConstant, then XORs the
        // even-position bits into the result.
        long[] r = new long[3];
        long[] t0 = new long[3];
        long[] a = this.limbs;
        long u0 = CryptoUtils2.spreadBits64(a[0]);
        long u1 = CryptoUtils2.spreadBits64(a[1]);
        t0[0] = (u1 & -4294967296L) | (u0 >>> 32);
        long u2 = CryptoUtils2.spreadBits64(a[2]);
        t0[1] = u2 >>> 32;
        BinaryField163Math.multiplyMod(t0, BinaryField163Math.sqrtConstant, r);
        r[0] = r[0] ^ ((u0 & 4294967295L) | (u1 << 32));
        r[1] = (u2 & 4294967295L) ^ r[1];
        return new BinaryField163Element(r);
    }

    @Override
    public FieldElement square() {
        long[] r = new long[3];
        long[] r3 = new long[6];
        // Squaring has no cross terms here: each bit i moves to bit 2i. Interleaving zeros spreads
        // three limbs into six, which reduce folds back.
        CryptoUtils2.bitsliceInterleave(3, this.limbs, r3);
        BinaryField163Math.reduce(r3, r);
        return new BinaryField163Element(r);
    }

    @Override
    public FieldElement squarePlusProduct(FieldElement x, FieldElement y) {
        long[] a = this.limbs;
        long[] x3 = ((BinaryField163Element) x).limbs;
        long[] y3 = ((BinaryField163Element) y).limbs;
        long[] tt = new long[6];
        // Same scheme as multiplyPlusProductRaw, but the square's wide form needs only six limbs
        // while the product's needs eight.
        long[] zz = new long[6];
        CryptoUtils2.bitsliceInterleave(3, a, zz);
        BinaryField163Math.addInto(tt, zz, tt);
        long[] zz2 = new long[8];
        BinaryField163Math.multiplyWide(x3, y3, zz2);
        BinaryField163Math.addInto(tt, zz2, tt);
        long[] z = new long[3];
        BinaryField163Math.reduce(tt, z);
        return new BinaryField163Element(z);
    }

    @Override
    public FieldElement squarePow(int pow) {
        // Zero or negative counts return this element unchanged.
        if (pow < 1) {
            return this;
        }
        long[] r = new long[3];
        BinaryField163Math.squareRepeated(pow, this.limbs, r);
        return new BinaryField163Element(r);
    }

    @Override
    public boolean testBitZero() {
        // Bit 0 of limb 0 is the constant coefficient.
        return (this.limbs[0] & 1) != 0;
    }

    @Override
    public BigInteger toBigInteger() {
        return Base64Codec.toBigInteger(this.limbs);
    }

    @Override
    public FieldElement halfTrace() {
        long[] c = new long[3];
        long[] t0 = new long[6];
        long[] s0 = this.limbs;
        long[] s1 = s0;
        c[0] = s0[0];
        c[1] = s0[1];
        c[2] = s0[2];
        // The loop runs for i = 1, 3, ..., 161, which is 81 times, and each pass computes c = c^4
        // + a. Starting from c = a, this leaves the sum of a^(4^j) for j = 0..81, the half-trace
        // for odd degree 163.
        for (int i = 1; i < 163; i += 2) {
            CryptoUtils2.bitsliceInterleave(3, c, t0);
            BinaryField163Math.reduce(t0, c);
            CryptoUtils2.bitsliceInterleave(3, c, t0);
            BinaryField163Math.reduce(t0, c);
            c[0] = c[0] ^ s1[0];
            c[1] = c[1] ^ s1[1];
            c[2] = c[2] ^ s1[2];
        }
        return new BinaryField163Element(c);
    }

    @Override
    public boolean isSqrtSupported() {
        return true;
    }

    @Override
    public int trace() {
        long[] other = this.limbs;
        // Reads the trace as the XOR of bit 0 and bit 157, where bit 157 is limb 2 shifted right
        // by 29. The & 1 reduces the result to 0 or 1.
        return ((int) (other[0] ^ (other[2] >>> 29))) & 1;
    }
}
