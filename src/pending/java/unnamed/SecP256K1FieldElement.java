/*
 * Represents a value of the secp256k1 prime field as an array of int words and implements the
 * field operations on it. Each operation allocates fresh result arrays and computes with the
 * BackupPathUtils word helpers. It brings the result back into range either with a conditional
 * correction or with DriveUtils.fieldReduce on a 16-word product, then wraps it in a new element.
 * Operands of the binary methods must also be SecP256K1FieldElement, since their limbs are read
 * after a cast. sqrt builds its power with a fixed chain of squarings and multiplications and then
 * checks the result.
 */
package unnamed;

import java.math.BigInteger;

/**
 * Field element for the secp256k1 curve.
 */
public final class SecP256K1FieldElement extends PrimeFieldElement {
    /**
     * Used for the range check, the field size and hashCode; the word operations use
     * DriveUtils.modulusWords instead.
     */
    public static final BigInteger modulus =
            new BigInteger(1,
            HexUtils.decodeHex("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"
            + "FFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F"));

    public final int[] limbs;

    public SecP256K1FieldElement(BigInteger x) {
        // Only 0 <= x < modulus is accepted; null, negative or too-large values throw
        // IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP256K1FieldElement");
        }
        int[] temp = BackupPathUtils.toWords(x);
        if ((temp[7] == -1) && BackupPathUtils.isGreaterOrEqual(temp, DriveUtils.modulusWords)) {
            BackupPathUtils.subtractFrom(DriveUtils.modulusWords, temp);
        }
        this.limbs = temp;
    }

    /***
     * Construct an element directly from the internal representation.
     *
     * @param limbs for construction of element.
     */
    public SecP256K1FieldElement(int[] limbs) {
        // The array is stored as given, with no range check, so callers must pass an already
        // reduced value.
        this.limbs = limbs;
    }

    @Override
    public final boolean isZero() {
        return BackupPathUtils.isZeroWords(this.limbs);
    }

    @Override
    public final boolean isOne() {
        return BackupPathUtils.isOneWords(this.limbs);
    }

    @Override
    public final boolean isOdd() {
        return BackupPathUtils.getLowBit(this.limbs) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return BackupPathUtils.toBigInteger(this.limbs);
    }

    @Override
    public final int getFieldSize() {
        return modulus.bitLength();
    }

    @Override
    public final ECFieldElement add(ECFieldElement b) {
        int[] r = new int[8];
        int[] blimbs = ((SecP256K1FieldElement) b).limbs;
        // A carry out of the top word, or a top word of all ones with r at or above the modulus,
        // triggers the addSmallValue correction step.
        if (BackupPathUtils.addWords(this.limbs, blimbs, r) != 0
        ||   ((r[7] == -1) && BackupPathUtils.isGreaterOrEqual(r, DriveUtils.modulusWords))) {
            BigIntMath.addSmallValue(8, 977, r);
        }
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement addOne() {
        int[] r = new int[8];
        // Same correction as in add, triggered by a carry out of the increment.
        if (BigIntMath.incrementCopy(8, this.limbs, r) != 0
        || ((r[7] == -1) && BackupPathUtils.isGreaterOrEqual(r, DriveUtils.modulusWords))) {
            BigIntMath.addSmallValue(8, 977, r);
        }
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement subtract(ECFieldElement b) {
        int[] r = new int[8];
        int[] blimbs = ((SecP256K1FieldElement) b).limbs;
        DriveUtils.multiplyCheck(this.limbs, blimbs, r);
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement negate() {
        int nz = 0;
        // The OR of all limbs is zero only for the zero element.
        for (int i = 0; i < 8; ++i) {
            nz |= this.limbs[i];
        }

        // -1 when all limbs are zero, 0 otherwise
        nz = (((nz >>> 1) | (nz & 1)) - 1) >> 31;

        // Worked example: all-zero limbs give nz 0, so (0 | 0) - 1 = -1 and -1 >> 31 = -1. Any
        // non-zero OR keeps (nz >>> 1) | (nz & 1) at least 1, so the subtraction gives a
        // non-negative value and the shift gives 0.
        int[] r = new int[8];
        if (nz != 0) {
            // For zero the result is modulus minus modulus, so negating zero gives zero rather
            // than the out-of-range modulus itself.
            BackupPathUtils.subtractWords(DriveUtils.modulusWords, DriveUtils.modulusWords, r);
        } else {
            BackupPathUtils.subtractWords(DriveUtils.modulusWords, this.limbs, r);
        }

        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement multiply(ECFieldElement b) {
        int[] r = new int[8];
        int[] blimbs = ((SecP256K1FieldElement) b).limbs;
        int[] tt = new int[16];
        // The full product needs 16 words before fieldReduce folds it back to 8.
        BackupPathUtils.multiplyWords(this.limbs, blimbs, tt);
        DriveUtils.fieldReduce(tt, r);
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement divide(ECFieldElement b) {
        int[] r = new int[8];
        int[] blimbs = ((SecP256K1FieldElement) b).limbs;
        // Division is multiplication by the inverse of b: r first holds b's inverse, then is
        // overwritten with the reduced product.
        DeviceUtils.invertOrThrow(DriveUtils.modulusWords, blimbs, r);

        int[] tt = new int[16];
        BackupPathUtils.multiplyWords(r, this.limbs, tt);
        DriveUtils.fieldReduce(tt, r);

        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement invert() {
        int[] r = new int[8];
        DeviceUtils.invertOrThrow(DriveUtils.modulusWords, this.limbs, r);
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement square() {
        int[] r = new int[8];
        int[] tt = new int[16];
        BackupPathUtils.squareWords(this.limbs, tt);
        DriveUtils.fieldReduce(tt, r);
        return new SecP256K1FieldElement(r);
    }

    @Override
    public final ECFieldElement sqrt() {
        // Raise this element to the exponent (p + 1) / 4 = 2^254 - 2^30 - 2^7 - 2^6 - 2^5 - 2^4 - 2^2

        if (BackupPathUtils.isZeroWords(this.limbs) || BackupPathUtils.isOneWords(this.limbs)) {
            // 0 and 1 are their own square roots, so they return this element without further
            // work.
            return this;
        }

        // Each name gives the run of one-bits in the exponent built so far; for example, x3 is
        // this element raised to 2^3 - 1. Several names reuse arrays whose earlier values are not
        // read again, such as x9 sharing x6's storage, and tt10 is the shared 16-word product
        // buffer.
        int[] x1 = this.limbs;
        int[] tt10 = new int[16];

        int[] x2 = new int[8];
        BackupPathUtils.squareWords(x1, tt10);
        DriveUtils.fieldReduce(tt10, x2);
        BackupPathUtils.multiplyWords(x2, x1, tt10);
        DriveUtils.fieldReduce(tt10, x2);

        int[] x3 = new int[8];
        BackupPathUtils.squareWords(x2, tt10);
        DriveUtils.fieldReduce(tt10, x3);
        BackupPathUtils.multiplyWords(x3, x1, tt10);
        DriveUtils.fieldReduce(tt10, x3);

        int[] x6 = new int[8];
        DriveUtils.squareRepeated(3, x3, x6, tt10);
        BackupPathUtils.multiplyWords(x6, x3, tt10);
        DriveUtils.fieldReduce(tt10, x6);

        int[] x9 = x6;
        DriveUtils.squareRepeated(3, x6, x9, tt10);
        BackupPathUtils.multiplyWords(x9, x3, tt10);
        DriveUtils.fieldReduce(tt10, x9);

        int[] x11 = x9;
        DriveUtils.squareRepeated(2, x9, x11, tt10);
        BackupPathUtils.multiplyWords(x11, x2, tt10);
        DriveUtils.fieldReduce(tt10, x11);

        int[] x22 = new int[8];
        DriveUtils.squareRepeated(11, x11, x22, tt10);
        BackupPathUtils.multiplyWords(x22, x11, tt10);
        DriveUtils.fieldReduce(tt10, x22);

        int[] x44 = x11;
        DriveUtils.squareRepeated(22, x22, x44, tt10);
        BackupPathUtils.multiplyWords(x44, x22, tt10);
        DriveUtils.fieldReduce(tt10, x44);

        int[] x88 = new int[8];
        DriveUtils.squareRepeated(44, x44, x88, tt10);
        BackupPathUtils.multiplyWords(x88, x44, tt10);
        DriveUtils.fieldReduce(tt10, x88);

        int[] x176 = new int[8];
        DriveUtils.squareRepeated(88, x88, x176, tt10);
        BackupPathUtils.multiplyWords(x176, x88, tt10);
        DriveUtils.fieldReduce(tt10, x176);

        int[] x220 = x88;
        DriveUtils.squareRepeated(44, x176, x220, tt10);
        BackupPathUtils.multiplyWords(x220, x44, tt10);
        DriveUtils.fieldReduce(tt10, x220);

        int[] t223 = x44;
        DriveUtils.squareRepeated(3, x220, t223, tt10);
        BackupPathUtils.multiplyWords(t223, x3, tt10);
        DriveUtils.fieldReduce(tt10, t223);

        DriveUtils.squareRepeated(23, t223, t223, tt10);
        BackupPathUtils.multiplyWords(t223, x22, tt10);
        DriveUtils.fieldReduce(tt10, t223);

        DriveUtils.squareRepeated(6, t223, t223, tt10);
        BackupPathUtils.multiplyWords(t223, x2, tt10);
        DriveUtils.fieldReduce(tt10, t223);

        DriveUtils.squareRepeated(2, t223, t223, tt10);

        int[] t = x2;
        BackupPathUtils.squareWords(t223, tt10);
        DriveUtils.fieldReduce(tt10, t);

        // The candidate is squared and compared with the input; a mismatch means the input has no
        // square root, and null is returned.
        return BackupPathUtils.equalWords(x1, t) ? new SecP256K1FieldElement(t223) : null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SecP256K1FieldElement)) {
            return false;
        }
        SecP256K1FieldElement o = (SecP256K1FieldElement) other;
        // Compares limbs word by word, so equal field values compare equal only when both are held
        // in reduced form.
        return BackupPathUtils.equalWords(this.limbs, o.limbs);
    }

    @Override
    public final int hashCode() {
        // Mixes the modulus hash with a hash of the 8 limbs, matching equals on the limbs.
        return modulus.hashCode() ^ ByteUtils2.hashWords(8, this.limbs);
    }
}
