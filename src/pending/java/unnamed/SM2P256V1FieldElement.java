/*
 * Element of a prime field stored as eight 32-bit words, with the arithmetic delegated to word
 * helpers in ActivityNavigator, BackupPathUtils, DeviceUtils and BigIntMath. Each operation writes
 * its result into a freshly allocated eight-word array and wraps that array in a new element. The
 * BigInteger constructor checks the range, while the int-array constructor keeps the array as
 * given, with no copy and no check. sqrt returns null when no root exists.
 */
package unnamed;

import java.math.BigInteger;

public final class SM2P256V1FieldElement extends PrimeFieldElement {
    /**
     * The modulus is used for the range check, in hashCode and in getFieldSize.
     */
    public static final BigInteger modulus = new BigInteger(1, HexUtils.decode("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFF"));

    public final int[] x;

    public SM2P256V1FieldElement(BigInteger bigInteger) {
        // Only values from 0 to modulus minus 1 are accepted; null, negative or larger values
        // throw IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }
        int[] words = BackupPathUtils.fromBigInteger(bigInteger);
        // words[7] >>> 1 equals Integer.MAX_VALUE only when that word is 0xFFFFFFFE or 0xFFFFFFFF,
        // so the full comparison with lengthTable and the subtraction run only for those values.
        if (words[7] >>> 1 >= Integer.MAX_VALUE) {
            int[] iArr = ActivityNavigator.lengthTable;
            if (BackupPathUtils.isGreaterOrEqual(words, iArr)) {
                BackupPathUtils.subtractFrom(iArr, words);
            }
        }
        this.x = words;
    }

    /**
     * Every call in this class passes a newly allocated eight-word array.
     */
    public SM2P256V1FieldElement(int[] iArr) {
        this.x = iArr;
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        int[] iArr = new int[8];
        ActivityNavigator.add(this.x, ((SM2P256V1FieldElement) fieldElement).x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        int[] iArr = new int[8];
        // Division inverts the divisor and multiplies the inverse by this element; iArr is both an
        // input and the output of that multiply.
        DeviceUtils.invertOrThrow(ActivityNavigator.lengthTable, ((SM2P256V1FieldElement) fieldElement).x, iArr);
        ActivityNavigator.multiply(iArr, this.x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SM2P256V1FieldElement)) {
            return false;
        }
        return BackupPathUtils.isEqual(this.x, ((SM2P256V1FieldElement) obj).x);
    }

    @Override
    public final int getFieldSize() {
        return modulus.bitLength();
    }

    /**
     * Combines the modulus hash with a hash of the eight words, so equal word arrays give equal
     * hashes, as equals requires.
     */
    @Override
    public final int hashCode() {
        return modulus.hashCode() ^ ByteUtils2.hashWords(8, this.x);
    }

    @Override
    public final FieldElement invert() {
        int[] iArr = new int[8];
        DeviceUtils.invertOrThrow(ActivityNavigator.lengthTable, this.x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final boolean isOne() {
        return BackupPathUtils.isOne(this.x);
    }

    @Override
    public final boolean isZero() {
        return BackupPathUtils.isZero(this.x);
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        int[] iArr = new int[8];
        ActivityNavigator.multiply(this.x, ((SM2P256V1FieldElement) fieldElement).x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final FieldElement addOne() {
        int[] iArr = new int[8];
        int[] iArr2 = this.x;
        // reduce when the increment carries out or reaches the modulus
        if (BigIntMath.incrementCopy(8, iArr2, iArr) != 0 || (iArr[7] >>> 1 >= Integer.MAX_VALUE && BackupPathUtils.isGreaterOrEqual(iArr, ActivityNavigator.lengthTable))) {
            // With no nonzero return from incrementCopy and no top word passing the shift test,
            // the incremented copy is returned without reduction.
            ActivityNavigator.reduceCarry(iArr);
        }
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final FieldElement negate() {
        int[] iArr = new int[8];
        int[] iArr2 = this.x;
        int i2 = 0;
        for (int i3 = 0; i3 < 8; i3++) {
            // ORing all eight words gives zero only for the zero element.
            i2 |= iArr2[i3];
        }
        // The zero test has no branch: for i2 = 0 it computes (0 - 1) >> 31 = -1, and for any
        // nonzero i2 the shifted value is positive, so subtracting 1 keeps it non-negative and >>
        // 31 gives 0.
        int[] iArr3 = ActivityNavigator.lengthTable;
        // a zero element negates to zero (modulus minus modulus)
        if ((i2 >>> 1 | i2 & 1) - 1 >> 31 != 0) {
            BackupPathUtils.subtract(iArr3, iArr3, iArr);
        } else {
            BackupPathUtils.subtract(iArr3, iArr2, iArr);
        }
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final FieldElement sqrt() {
        int[] iArr2 = this.x;
        // Zero and one are their own square roots and are returned unchanged.
        if (BackupPathUtils.isOne(iArr2) || BackupPathUtils.isZero(iArr2)) {
            return this;
        }
        int[] iArr3 = new int[8];
        // A fixed chain of square, squareTimes and multiply calls follows, reusing iArr3 to iArr6
        // as scratch space; changing any step count or the order changes the power that is
        // computed.
        ActivityNavigator.square(iArr2, iArr3);
        ActivityNavigator.multiply(iArr3, iArr2, iArr3);
        int[] iArr4 = new int[8];
        ActivityNavigator.squareTimes(2, iArr3, iArr4);
        ActivityNavigator.multiply(iArr4, iArr3, iArr4);
        int[] iArr5 = new int[8];
        ActivityNavigator.squareTimes(2, iArr4, iArr5);
        ActivityNavigator.multiply(iArr5, iArr3, iArr5);
        ActivityNavigator.squareTimes(6, iArr5, iArr3);
        ActivityNavigator.multiply(iArr3, iArr5, iArr3);
        int[] iArr6 = new int[8];
        ActivityNavigator.squareTimes(12, iArr3, iArr6);
        ActivityNavigator.multiply(iArr6, iArr3, iArr6);
        ActivityNavigator.squareTimes(6, iArr6, iArr3);
        ActivityNavigator.multiply(iArr3, iArr5, iArr3);
        ActivityNavigator.square(iArr3, iArr5);
        ActivityNavigator.multiply(iArr5, iArr2, iArr5);
        ActivityNavigator.squareTimes(31, iArr5, iArr6);
        ActivityNavigator.multiply(iArr6, iArr5, iArr3);
        ActivityNavigator.squareTimes(32, iArr6, iArr6);
        ActivityNavigator.multiply(iArr6, iArr3, iArr6);
        ActivityNavigator.squareTimes(62, iArr6, iArr6);
        ActivityNavigator.multiply(iArr6, iArr3, iArr6);
        ActivityNavigator.squareTimes(4, iArr6, iArr6);
        ActivityNavigator.multiply(iArr6, iArr4, iArr6);
        ActivityNavigator.squareTimes(32, iArr6, iArr6);
        ActivityNavigator.multiply(iArr6, iArr2, iArr6);
        ActivityNavigator.squareTimes(62, iArr6, iArr6);
        ActivityNavigator.square(iArr6, iArr4);
        // only a true square root squares back to the original value
        if (BackupPathUtils.isEqual(iArr2, iArr4)) {
            return new SM2P256V1FieldElement(iArr6);
        }
        // A null result means the element has no square root in the field.
        return null;
    }

    @Override
    public final FieldElement square() {
        int[] iArr = new int[8];
        ActivityNavigator.square(this.x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final FieldElement subtract(FieldElement fieldElement) {
        int[] iArr = new int[8];
        ActivityNavigator.subtract(this.x, ((SM2P256V1FieldElement) fieldElement).x, iArr);
        return new SM2P256V1FieldElement(iArr);
    }

    @Override
    public final boolean testBitZero() {
        // True exactly when the lowest bit of the stored value is set.
        return BackupPathUtils.lowestBit(this.x) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return BackupPathUtils.toBigInteger(this.x);
    }
}
