/*
 * Represents elements of the binary field with 2^113 elements as two 64-bit limbs and implements
 * field arithmetic on them. Addition is XOR and negation is the identity, while multiplication and
 * squaring build wide unreduced results that GF2m113Arithmetic.reduce folds back into two limbs.
 * Inversion and the quadratic solver are built from repeated squaring and multiplication, and no
 * operation writes into an existing element's limbs.
 */
package unnamed;

import java.math.BigInteger;

public final class GF2m113FieldElement extends AbstractFieldElement {
    /**
     * Limb 0 holds bits 0 to 63 and limb 1 the bits above them, as the byte placement in
     * toBigInteger shows; every method assumes exactly two limbs.
     */
    public final long[] limbs;

    /**
     * In characteristic 2, addition is a carry-free XOR whose result stays below 113 bits, so no
     * reduction is needed.
     */
    @Override
    public final FieldElement add(FieldElement other) {
        long[] x = ((GF2m113FieldElement) other).limbs;
        long[] r = this.limbs;
        return new GF2m113FieldElement(new long[]{r[0] ^ x[0], r[1] ^ x[1]});
    }

    @Override
    public final FieldElement addOne() {
        long[] r = this.limbs;
        return new GF2m113FieldElement(new long[]{r[0] ^ 1, r[1]});
    }

    @Override
    public final FieldElement divide(FieldElement y) {
        return multiply(y.invert());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GF2m113FieldElement)) {
            return false;
        }
        long[] r1 = this.limbs;
        long[] r2 = ((GF2m113FieldElement) obj).limbs;
        for (int i = 1; i >= 0; i--) {
            if (r1[i] != r2[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getFieldSize() {
        return 113;
    }

    /**
     * For nonzero a this returns a^(2^113-2), which is the inverse because a^(2^113-1) = 1. The
     * loop only looks for a nonzero limb, and an all-zero element throws IllegalStateException.
     */
    @Override
    public final FieldElement invert() {
        long[] r = this.limbs;
        long[] z = new long[2];
        for (int i = 0; i < 2; i++) {
            long ri = r[i];
            if (ri != 0) {
                long[] t0 = new long[2];
                long[] t1 = new long[2];
                long[] s = new long[4];
                CryptoUtils2.bitsliceInterleave(2, r, s);
                // The addition chain climbs through a^3, a^7, a^(2^6-1), a^(2^7-1), a^(2^14-1),
                // a^(2^28-1), a^(2^56-1) and a^(2^112-1). Each step squares n times and multiplies
                // by an earlier power, and one last squaring gives the result.
                GF2m113Arithmetic.reduce(s, t0);
                GF2m113Arithmetic.multiply(t0, r, t0);
                long[] s1 = new long[4];
                CryptoUtils2.bitsliceInterleave(2, t0, s1);
                GF2m113Arithmetic.reduce(s1, t0);
                GF2m113Arithmetic.multiply(t0, r, t0);
                GF2m113Arithmetic.squareN(3, t0, t1);
                GF2m113Arithmetic.multiply(t1, t0, t1);
                long[] s2 = new long[4];
                CryptoUtils2.bitsliceInterleave(2, t1, s2);
                GF2m113Arithmetic.reduce(s2, t1);
                GF2m113Arithmetic.multiply(t1, r, t1);
                GF2m113Arithmetic.squareN(7, t1, t0);
                GF2m113Arithmetic.multiply(t0, t1, t0);
                GF2m113Arithmetic.squareN(14, t0, t1);
                GF2m113Arithmetic.multiply(t1, t0, t1);
                GF2m113Arithmetic.squareN(28, t1, t0);
                GF2m113Arithmetic.multiply(t0, t1, t0);
                GF2m113Arithmetic.squareN(56, t0, t1);
                GF2m113Arithmetic.multiply(t1, t0, t1);
                long[] s3 = new long[4];
                CryptoUtils2.bitsliceInterleave(2, t1, s3);
                GF2m113Arithmetic.reduce(s3, z);
                return new GF2m113FieldElement(z);
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean isOne() {
        long[] r = this.limbs;
        return r[0] == 1 && r[1] == 0;
    }

    @Override
    public final int hashCode() {
        return ArrayHash.hash(this.limbs, 2) ^ 0x1b971;
    }

    @Override
    public final boolean isZero() {
        for (int i = 0; i < 2; i++) {
            if (this.limbs[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final FieldElement multiply(FieldElement y) {
        long[] r = new long[2];
        GF2m113Arithmetic.multiply(this.limbs, ((GF2m113FieldElement) y).limbs, r);
        return new GF2m113FieldElement(r);
    }

    @Override
    public final FieldElement multiplyAdd(FieldElement y, FieldElement z, FieldElement w) {
        return multiplyAddRaw(y, z, w);
    }

    /**
     * Returns this*b + x*y by XORing both wide products into one accumulator and reducing once
     * instead of twice.
     */
    @Override
    public final FieldElement multiplyAddRaw(FieldElement b, FieldElement x, FieldElement y) {
        long[] r0 = ((GF2m113FieldElement) b).limbs;
        long[] r1 = ((GF2m113FieldElement) x).limbs;
        long[] r2 = ((GF2m113FieldElement) y).limbs;
        long[] z = new long[4];
        long[] t = new long[8];
        GF2m113Arithmetic.multiplyExt(this.limbs, r0, t);
        GF2m113Arithmetic.addExt(z, t, z);
        long[] t2 = new long[8];
        GF2m113Arithmetic.multiplyExt(r1, r2, t2);
        GF2m113Arithmetic.addExt(z, t2, z);
        long[] t0 = new long[2];
        GF2m113Arithmetic.reduce(z, t0);
        return new GF2m113FieldElement(t0);
    }

    /**
     * Every element is its own additive inverse in characteristic 2.
     */
    @Override
    public final FieldElement negate() {
        return this;
    }

    /**
     * The low 32-bit halves of the two spread limbs form v0 and the high halves form v. v is
     * shifted by 57 and 5 into the low limb and by 59 and 7 into the high limb, then XORed with
     * v0.
     */
    @Override
    public final FieldElement sqrt() {
        long[] r = this.limbs;
        long u0 = CryptoUtils2.spreadBits64(r[0]);
        long u1 = CryptoUtils2.spreadBits64(r[1]);
        long v1 = u1 & -4294967296L;
        long v0 = (u0 & 4294967295L) | (u1 << 32);
        long v = v1 | (u0 >>> 32);
        return new GF2m113FieldElement(new long[]{((v << 57) ^ v0) ^ (v << 5), (v >>> 59) ^ (v >>> 7)});
    }

    /**
     * Squaring is linear over GF(2), so interleaving into four limbs and reducing takes the place
     * of a general multiply.
     */
    @Override
    public final FieldElement square() {
        long[] r = new long[2];
        long[] t = new long[4];
        CryptoUtils2.bitsliceInterleave(2, this.limbs, t);
        GF2m113Arithmetic.reduce(t, r);
        return new GF2m113FieldElement(r);
    }

    @Override
    public final FieldElement squareAdd(FieldElement y, FieldElement z) {
        long[] r2 = ((GF2m113FieldElement) y).limbs;
        long[] r3 = ((GF2m113FieldElement) z).limbs;
        long[] z0 = new long[4];
        long[] t = new long[4];
        CryptoUtils2.bitsliceInterleave(2, this.limbs, t);
        GF2m113Arithmetic.addExt(z0, t, z0);
        long[] s = new long[8];
        GF2m113Arithmetic.multiplyExt(r2, r3, s);
        GF2m113Arithmetic.addExt(z0, s, z0);
        long[] z1 = new long[2];
        GF2m113Arithmetic.reduce(z0, z1);
        return new GF2m113FieldElement(z1);
    }

    /**
     * A count below 1 returns this unchanged; any other count gives this^(2^i).
     */
    @Override
    public final FieldElement squareRepeated(int i) {
        if (i < 1) {
            return this;
        }
        long[] r = new long[2];
        GF2m113Arithmetic.squareN(i, this.limbs, r);
        return new GF2m113FieldElement(r);
    }

    @Override
    public final boolean testBitZero() {
        return (this.limbs[0] & 1) != 0;
    }

    /**
     * Limb 1 fills bytes 0 to 7 and limb 0 fills bytes 8 to 15, big-endian, read as unsigned. For
     * example, limbs {5, 0} give 5.
     */
    @Override
    public final BigInteger toBigInteger() {
        byte[] bs = new byte[16];
        for (int i = 0; i < 2; i++) {
            long x = this.limbs[i];
            if (x != 0) {
                ByteCodec.longToBigEndian(x, bs, (1 - i) << 3);
            }
        }
        return new BigInteger(1, bs);
    }

    /**
     * Computes the half-trace: z starts at a, and each of the 56 passes (i = 1, 3, ..., 111)
     * squares twice and adds a, so z is the sum of a^(4^j) for j = 0 to 56. Because 113 is odd,
     * z^2 + z = a holds when a has trace zero.
     */
    @Override
    public final FieldElement solveQuadratic() {
        long[] z = new long[2];
        long[] s = new long[4];
        long[] r = this.limbs;
        z[0] = r[0];
        z[1] = r[1];
        for (int i = 1; i < 113; i += 2) {
            CryptoUtils2.bitsliceInterleave(2, z, s);
            GF2m113Arithmetic.reduce(s, z);
            CryptoUtils2.bitsliceInterleave(2, z, s);
            GF2m113Arithmetic.reduce(s, z);
            z[0] = z[0] ^ r[0];
            z[1] = z[1] ^ r[1];
        }
        return new GF2m113FieldElement(z);
    }

    @Override
    public final int getLowestBit() {
        return ((int) this.limbs[0]) & 1;
    }

    /**
     * Null values, negative values and values wider than 113 bits are refused, so any accepted
     * value fits in two limbs without reduction.
     */
    public GF2m113FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.bitLength() > 113) {
            throw new IllegalArgumentException("x value invalid for SecT113FieldElement");
        }
        this.limbs = BigIntMath.toLongWords(113, x);
    }

    /**
     * Keeps the array itself, not a copy, so every caller here passes a freshly built two-limb
     * array.
     */
    public GF2m113FieldElement(long[] limbs) {
        this.limbs = limbs;
    }
}
