/*
 * Element of the prime field used by the SecP521R1 curve code. It is stored as 17 little words,
 * and all arithmetic is delegated to AppUtils and BigIntMath routines over those words. Every
 * operation writes into fresh arrays and returns a new element, so instances are never changed
 * after construction. Products and squares use a 33-word intermediate that halveModP turns back
 * into 17 words.
 */
package unnamed;

import java.math.BigInteger;

public final class SecP521R1FieldElement extends PrimeFieldElement {
    /**
     * Upper bound for values accepted from a BigInteger; getFieldSize and hashCode both derive
     * from it.
     */
    public static final BigInteger prime = new BigInteger(1, HexUtils.decodeHex("01FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF"));
    public final int[] limbs;

    public SecP521R1FieldElement(BigInteger bigInteger) {
        // Accepts only values in [0, prime); null, negative or too-large input throws
        // IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(prime) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP521R1FieldElement");
        }
        int[] iArr = BigIntMath.toIntWords(521, bigInteger);
        // A value whose words equal the modulus words is stored as zero.
        if (BigIntMath.areEqual(17, iArr, AppUtils.P521_MODULUS_WORDS)) {
            for (int i = 0; i < 17; i++) {
                iArr[i] = 0;
            }
        }
        this.limbs = iArr;
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement add(ECFieldElement eCFieldElement) {
        int[] iArr = new int[17];
        AppUtils.addModP(this.limbs, ((SecP521R1FieldElement) eCFieldElement).limbs, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement addOne() {
        int[] iArr = new int[17];
        // Increments the low 16 words and adds the resulting carry to the top word.
        int internalAdd = BigIntMath.incrementCopy(16, this.limbs, iArr) + this.limbs[16];
        // The result is reduced when the top word goes past 511, or equals 511 while the low words
        // match the modulus. The extra increment's carry is added back, and only the low 9 bits of
        // the top word are kept.
        if (internalAdd > 511 || (internalAdd == 511 && BigIntMath.areEqual(16, iArr, AppUtils.P521_MODULUS_WORDS))) {
            internalAdd = (BigIntMath.incrementSixteenWords(iArr) + internalAdd) & 511;
        }
        iArr[16] = internalAdd;
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement divide(ECFieldElement eCFieldElement) {
        int[] iArr = new int[17];
        // Division is multiplication by the divisor's inverse, which is computed against the
        // modulus words.
        DeviceUtils.invertOrThrow(AppUtils.P521_MODULUS_WORDS, ((SecP521R1FieldElement) eCFieldElement).limbs, iArr);
        int[] iArr2 = new int[33];
        AppUtils.multiplyModP(iArr, this.limbs, iArr2);
        AppUtils.halveModP(iArr2, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP521R1FieldElement)) {
            return false;
        }
        SecP521R1FieldElement secP521R1FieldElement = (SecP521R1FieldElement) obj;
        return BigIntMath.areEqual(17, this.limbs, secP521R1FieldElement.limbs);
    }

    @Override // unnamed.ECFieldElement
    public final int getFieldSize() {
        return prime.bitLength();
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement invert() {
        int[] iArr = new int[17];
        DeviceUtils.invertOrThrow(AppUtils.P521_MODULUS_WORDS, this.limbs, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final boolean isZero() {
        return BigIntMath.isZeroWords(17, this.limbs);
    }

    @Override
    public final int hashCode() {
        return prime.hashCode() ^ ByteUtils2.hashWords(17, this.limbs);
    }

    @Override // unnamed.ECFieldElement
    public final boolean isOne() {
        return BigIntMath.isOneWords(17, this.limbs);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement multiply(ECFieldElement eCFieldElement) {
        int[] iArr = new int[17];
        int[] iArr2 = ((SecP521R1FieldElement) eCFieldElement).limbs;
        int[] iArr3 = new int[33];
        AppUtils.multiplyModP(this.limbs, iArr2, iArr3);
        AppUtils.halveModP(iArr3, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement negate() {
        int[] iArr = new int[17];
        int[] iArr2 = this.limbs;
        int[] iArr3 = AppUtils.P521_MODULUS_WORDS;
        int i = 0;
        for (int i2 = 0; i2 < 17; i2++) {
            i |= iArr2[i2];
        }
        // Folding the low bit back into the shifted OR keeps i3 non-negative and makes it zero
        // only when every word is zero.
        int i3 = (i >>> 1) | (i & 1);
        // The subtraction always runs, for timing reasons of the same shape: zero gives modulus
        // minus modulus, which is zero, and any other x gives modulus minus x.
        if ((i3 - 1) >> 31 != 0) {
            BigIntMath.subtractInto(17, iArr3, iArr3, iArr);
        } else {
            BigIntMath.subtractInto(17, iArr3, iArr2, iArr);
        }
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement sqrt() {
        int[] iArr = this.limbs;
        // 0 and 1 are their own roots and are returned as they are.
        if (BigIntMath.isZeroWords(17, iArr) || BigIntMath.isOneWords(17, iArr)) {
            return this;
        }
        int[] iArr2 = new int[33];
        int[] iArr3 = new int[17];
        int[] iArr4 = new int[17];
        AppUtils.squareModP(iArr, iArr2);
        AppUtils.halveModP(iArr2, iArr3);
        // Together with the squaring above, x is squared 519 times in all.
        for (int i = 518; i > 0; i--) {
            AppUtils.squareModP(iArr3, iArr2);
            AppUtils.halveModP(iArr2, iArr3);
        }
        AppUtils.squareModP(iArr3, iArr2);
        AppUtils.halveModP(iArr2, iArr4);
        // The candidate root is squared once more and compared with x. null means x has no square
        // root in the field.
        if (BigIntMath.areEqual(17, iArr, iArr4)) {
            return new SecP521R1FieldElement(iArr3);
        }
        return null;
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement square() {
        int[] iArr = new int[17];
        int[] iArr2 = new int[33];
        AppUtils.squareModP(this.limbs, iArr2);
        AppUtils.halveModP(iArr2, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final ECFieldElement subtract(ECFieldElement eCFieldElement) {
        int[] iArr = new int[17];
        AppUtils.subtractModP(this.limbs, ((SecP521R1FieldElement) eCFieldElement).limbs, iArr);
        return new SecP521R1FieldElement(iArr);
    }

    @Override // unnamed.ECFieldElement
    public final boolean testBitZero() {
        return BigIntMath.getLowestBit(this.limbs) == 1;
    }

    @Override // unnamed.ECFieldElement
    public final BigInteger toBigInteger() {
        return BigIntMath.toBigInteger(17, this.limbs);
    }

    /**
     * Stores the given array without copying it. Every caller in this class passes a freshly
     * filled array, which must not be changed afterwards.
     */
    public SecP521R1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }
}
