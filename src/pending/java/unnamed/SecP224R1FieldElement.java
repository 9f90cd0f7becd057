/*
 * Field element stored as seven 32-bit limbs, with arithmetic handed to limb helpers that use
 * pLimbs as the modulus. Each operation writes into a new array and wraps it in a new element,
 * leaving this.a unchanged. The BigInteger constructor checks the range and converts; the int[]
 * constructor takes the array as given. The square root draws a random candidate and runs a fixed
 * doubling chain.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Random;

public final class SecP224R1FieldElement extends ep0 {
    /**
     * Upper bound for input: the BigInteger constructor rejects any negative value or any value
     * not below it, f() returns its bit length, and hashCode mixes in its hash.
     */
    public static final BigInteger b = new BigInteger(1, HexUtils.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF000000000000000000000001"));
    /**
     * Limbs with index 0 least significant; index 6 is the top limb tested before each full
     * comparison with pLimbs.
     */
    public final int[] a;

    public SecP224R1FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(SecP224R1FieldElement.b) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP224R1FieldElement");
        }
        int[] fe = CommonUtils.toFieldElement(x);
        // Subtract p with borrow when the limbs reach p
        if (fe[6] == 0xFFFFFFFF && CommonUtils.isGreaterOrEqual(fe, LiteUtil.pLimbs)) {
            // Subtracts pLimbs limb by limb. Each difference plus the incoming borrow is held in a
            // signed long, its low 32 bits become the limb, and the shift by 32 gives a borrow of
            // -1 or 0. For example, 0 minus 1 gives 0xFFFFFFFF with a borrow of -1.
            long x2 = 0xFFFFFFFFL & (long) fe[0];
            long y2 = 0xFFFFFFFFL & (long) LiteUtil.pLimbs[0];
            fe[0] = (int) (x2 - y2);
            int i = 1;
            long x3 = (x2 - y2) >> 32;
            while (true) {
                int index = i;
                if (index >= 7) {
                    break;
                }
                long x4 = (x3 + (((long) fe[index]) & 0xFFFFFFFFL)) - (((long) LiteUtil.pLimbs[index]) & 0xFFFFFFFFL);
                fe[index] = (int) x4;
                x3 = x4 >> 32;
                i = index + 1;
            }
        }
        this.a = fe;
    }

    public SecP224R1FieldElement(int[] limbs2) {
        // Stores the given array without copying, so later writes to that array change this
        // element.
        this.a = limbs2;
    }

    @Override
    public FieldElement a(FieldElement other) {
        int[] z = new int[7];
        // Sum through addModulus; other must also be a SecP224R1FieldElement, or the cast throws.
        LiteUtil.addModulus(this.a, ((SecP224R1FieldElement) other).a, z);
        return new SecP224R1FieldElement(z);
    }

    @Override
    public FieldElement b() {
        int[] z = new int[7];
        // Adds one: incrementCopy writes a+1 into z and returns the carry out. When there is a
        // carry, or when z reaches pLimbs, incrementLimbs is applied to z; the top-limb test skips
        // the full comparison in most cases.
        if (BigIntMath.incrementCopy(7, this.a, z) != 0 || (z[6] == -1 && CommonUtils.isGreaterOrEqual(z, LiteUtil.pLimbs))) {
            LiteUtil.incrementLimbs(z);
        }
        return new SecP224R1FieldElement(z);
    }

    @Override
    public FieldElement d(FieldElement other) {
        int[] tmp = new int[7];
        // Inverts other into tmp through invertOrThrow, then multiplies tmp by this, with tmp
        // serving as both input and output.
        DeviceUtils.invertOrThrow(LiteUtil.pLimbs, ((SecP224R1FieldElement) other).a, tmp);
        LiteUtil.multiplyModulus(tmp, this.a, tmp);
        return new SecP224R1FieldElement(tmp);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP224R1FieldElement)) {
            return false;
        }
        return CommonUtils.isEqual(this.a, ((SecP224R1FieldElement) obj).a);
    }

    @Override
    public int f() {
        return SecP224R1FieldElement.b.bitLength();
    }

    @Override
    public FieldElement g() {
        int[] tmp = new int[7];
        DeviceUtils.invertOrThrow(LiteUtil.pLimbs, this.a, tmp);
        return new SecP224R1FieldElement(tmp);
    }

    @Override
    public boolean h() {
        return CommonUtils.isOne(this.a);
    }

    @Override
    public int hashCode() {
        // All instances share b, so equal limbs give equal hashes, which keeps hashCode consistent
        // with equals.
        return SecP224R1FieldElement.b.hashCode() ^ ByteUtils2.hashLimbs(7, this.a);
    }

    @Override
    public boolean i() {
        return CommonUtils.isZero(this.a);
    }

    @Override
    public FieldElement j(FieldElement other) {
        int[] z = new int[7];
        LiteUtil.multiplyModulus(this.a, ((SecP224R1FieldElement) other).a, z);
        return new SecP224R1FieldElement(z);
    }

    @Override
    public FieldElement m() {
        int[] z = new int[7];
        int bits = 0;
        int i = 0;
        int[] x;
        while (true) {
            x = this.a;
            if (i >= 7) {
                break;
            }
            bits |= x[i];
            i++;
        }
        int[] p = LiteUtil.pLimbs;
        // Branch-free zero test on the OR of all limbs, which is nonzero only when bits is 0. Bits
        // 0 gives (0|0)-1 = -1, which stays -1 after the shift. Bits 1 gives 0, and bits
        // 0x80000000 gives a positive number that shifts to 0. Zero therefore maps to p - p, and
        // any other value maps to p - x.
        if (((bits >>> 1) | (bits & 1)) - 1 >> 31 != 0) {
            CommonUtils.subtract(p, p, z);
        } else {
            CommonUtils.subtract(p, x, z);
        }
        return new SecP224R1FieldElement(z);
    }

    // Returns null when no square root exists
    @Override
    public FieldElement n() {
        int[] x1 = this.a;
        if (CommonUtils.isZero(x1) || CommonUtils.isOne(x1)) {
            return this;
        }
        // nc holds p - x, computed with the same zero test as m().
        int[] nc = new int[7];
        int bits = 0;
        for (int i = 0; i < 7; i++) {
            bits |= x1[i];
        }
        int[] p = LiteUtil.pLimbs;
        if (((bits >>> 1) | (bits & 1)) - 1 >> 31 != 0) {
            CommonUtils.subtract(p, p, nc);
        } else {
            CommonUtils.subtract(p, x1, nc);
        }
        Random rand = new Random();
        int[] r = new int[7];
        int top = p[6];
        // Spreads the highest set bit of p's top limb rightward into an all-ones mask; for
        // example, a top limb of 0x00F0 gives 0x00FF. Draws at or above p are then rejected by the
        // loop.
        int bits2 = top | (top >>> 1);
        int bits3 = bits2 | (bits2 >>> 2);
        int bits4 = bits3 | (bits3 >>> 4);
        int bits5 = bits4 | (bits4 >>> 8);
        int mask = (bits5 >>> 16) | bits5;
        // Random value below p
        do {
            for (int i = 0; i != 7; i++) {
                r[i] = rand.nextInt();
            }
            r[6] &= mask;
        } while (BigIntMath.isGreaterOrEqual(7, r, p));
        int[] t = new int[7];
        int[] c = new int[7];
        int[] c0 = new int[7];
        CommonUtils.copyLimbs(x1, c);
        // Power chain: each round squares c 2^i times and multiplies by the value saved before the
        // round. c therefore goes through x^3, x^15 and x^255, reaching x^(2^128 - 1) after round
        // 6.
        for (int i = 0; i < 7; i++) {
            CommonUtils.copyLimbs(c, c0);
            int n = 1 << i;
            int[] tt = new int[14];
            do {
                CommonUtils.square(c, tt);
                LiteUtil.reduceModulus(tt, c);
            } while (--n > 0);
            LiteUtil.multiplyModulus(c, c0, c);
        }
        int[] tt = new int[14];
        CommonUtils.square(c, tt);
        LiteUtil.reduceModulus(tt, c);
        // Together with the squaring just above, this makes 95 squarings, leaving x^((2^128 - 1) *
        // 2^95). The search runs only when this value is one; otherwise the result is null.
        int n = 95;
        while (--n > 0) {
            CommonUtils.square(c, tt);
            LiteUtil.reduceModulus(tt, c);
        }
        if (CommonUtils.isOne(c)) {
            // Search from random r with d1 = r, e1 = 1 and f1 = nc. Each round of the first loop
            // takes 2^i single steps and then combines the triple with the saved d0 and e0; single
            // steps follow until d1 becomes zero.
            while (true) {
                int[] d1 = new int[7];
                CommonUtils.copyLimbs(r, d1);
                int[] e1 = new int[7];
                e1[0] = 1;
                int[] f1 = new int[7];
                CommonUtils.copyLimbs(nc, f1);
                int[] d0 = new int[7];
                int[] e0 = new int[7];
                for (int i = 0; i < 7; i++) {
                    CommonUtils.copyLimbs(d1, d0);
                    CommonUtils.copyLimbs(e1, e0);
                    int k = 1 << i;
                    while (--k >= 0) {
                        LiteUtil.multiplyModulus(e1, d1, e1);
                        LiteUtil.normalizeModulus(e1, e1);
                        LiteUtil.squareModulus(d1, t);
                        LiteUtil.addModulus(f1, t, d1);
                        LiteUtil.multiplyModulus(f1, t, f1);
                        // Doubles f1 with a one-bit left shift and passes the carry out to
                        // subtractSmall.
                        LiteUtil.subtractSmall(BigIntMath.shiftLeftOne(7, 0, f1, f1), f1);
                    }
                    LiteUtil.multiplyModulus(e1, e0, t);
                    LiteUtil.multiplyModulus(t, nc, t);
                    LiteUtil.multiplyModulus(d1, d0, f1);
                    LiteUtil.addModulus(f1, t, f1);
                    LiteUtil.multiplyModulus(d1, e0, t);
                    CommonUtils.copyLimbs(f1, d1);
                    LiteUtil.multiplyModulus(e1, d0, e1);
                    LiteUtil.addModulus(e1, t, e1);
                    LiteUtil.squareModulus(e1, f1);
                    LiteUtil.multiplyModulus(f1, nc, f1);
                }
                int[] prevD = new int[7];
                int[] prevE = new int[7];
                // Up to 95 more single steps. The first time d1 is zero, prevE^-1 times prevD is
                // squared and compared with x; that value is returned on a match, and null
                // otherwise.
                for (int i = 1; i < 96; i++) {
                    CommonUtils.copyLimbs(d1, prevD);
                    CommonUtils.copyLimbs(e1, prevE);
                    LiteUtil.multiplyModulus(e1, d1, e1);
                    LiteUtil.normalizeModulus(e1, e1);
                    LiteUtil.squareModulus(d1, t);
                    LiteUtil.addModulus(f1, t, d1);
                    LiteUtil.multiplyModulus(f1, t, f1);
                    LiteUtil.subtractSmall(BigIntMath.shiftLeftOne(7, 0, f1, f1), f1);
                    if (CommonUtils.isZero(d1)) {
                        DeviceUtils.invertOrThrow(p, prevE, t);
                        LiteUtil.multiplyModulus(t, prevD, t);
                        LiteUtil.squareModulus(t, r);
                        if (CommonUtils.isEqual(x1, r)) {
                            return new SecP224R1FieldElement(t);
                        }
                        return null;
                    }
                }
                // If d1 never reached zero, r advances by one with the same wraparound as b(), and
                // the search repeats.
                if (BigIntMath.incrementCopy(7, r, r) != 0 || (r[6] == -1 && CommonUtils.isGreaterOrEqual(r, p))) {
                    LiteUtil.incrementLimbs(r);
                }
            }
        }
        return null;
    }

    @Override
    public FieldElement o() {
        int[] z = new int[7];
        LiteUtil.squareModulus(this.a, z);
        return new SecP224R1FieldElement(z);
    }

    @Override
    public FieldElement r(FieldElement other) {
        int[] z = new int[7];
        LiteUtil.subModulus(this.a, ((SecP224R1FieldElement) other).a, z);
        return new SecP224R1FieldElement(z);
    }

    @Override
    public boolean s() {
        return CommonUtils.isOdd(this.a) == 1;
    }

    @Override
    public BigInteger t() {
        return CommonUtils.toBigInteger(this.a);
    }
}
