/*
 * Element of the binary field of 571-bit values, held as nine 64-bit words with words[0] holding
 * the lowest bits. Arithmetic goes to ArrayUtilsKt on word arrays, and combined products are built
 * in an 18-word buffer and reduced back to nine words. Each operation writes a fresh result array
 * and wraps it in a new element, leaving operands unchanged, and binary operations cast their
 * argument to Gf571Element.
 */
package unnamed;

import java.math.BigInteger;

public final class Gf571Element extends AbstractFieldElement {
    /**
     * Nine words hold 576 bits, 5 more than the 571 a value needs.
     */
    public long[] words;

    public Gf571Element() {
    }

    @Override
    public final int getFieldSize() {
        return 571;
    }

    @Override
    public final boolean isOne() {
        long[] x = this.words;
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 9; i++) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isZero() {
        return CommonUtils2.isZeroLimbs(this.words);
    }

    public Gf571Element(BigInteger bigInteger) {
        // Rejects null, negative values and any value wider than 571 bits, so 2^571 itself fails.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 571) {
            throw new IllegalArgumentException("x value invalid for SecT571FieldElement");
        }
        this.words = BigIntMath.toLongWords(571, bigInteger);
    }

    /**
     * Keeps the given array itself, so later changes to it show in this element.
     */
    public Gf571Element(long[] words) {
        this.words = words;
    }

    @Override
    public final FieldElement add(FieldElement b) {
        long[] result = new long[9];
        ArrayUtilsKt.add(this.words, ((Gf571Element) b).words, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement addOne() {
        long[] result = new long[9];
        long[] x = this.words;
        // Adding 1 in characteristic 2 flips bit 0 and leaves the other words as they are.
        result[0] = x[0] ^ 1;
        for (int i = 1; i < 9; i++) {
            result[i] = x[i];
        }
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement divide(FieldElement b) {
        // invert throws for a zero divisor, so dividing by zero raises IllegalStateException.
        return multiply(b.invert());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Gf571Element)) {
            return false;
        }
        long[] x = this.words;
        long[] other = ((Gf571Element) obj).words;
        for (int i = 8; i >= 0; i--) {
            if (x[i] != other[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ArrayHashes.hashCode(this.words, 9) ^ 0x5724cc;
    }

    @Override
    public final FieldElement invert() {
        long[] result = new long[9];
        long[] x = this.words;
        // Zero has no inverse and is rejected before the chain starts.
        if (CommonUtils2.isZeroLimbs(x)) {
            throw new IllegalStateException();
        }
        long[] t1 = new long[9];
        long[] t2 = new long[9];
        long[] t3 = new long[9];
        // A fixed chain of squarings and multiplications that raises x to a power; each step reads
        // temporaries written by earlier ones, so neither the steps nor their target arrays can be
        // reordered.
        ArrayUtilsKt.square(x, t3);
        ArrayUtilsKt.square(t3, t1);
        ArrayUtilsKt.square(t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(2, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.multiply(t1, t3, t1);
        ArrayUtilsKt.squareN(5, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(5, t2, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(15, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t3);
        ArrayUtilsKt.squareN(30, t3, t1);
        ArrayUtilsKt.squareN(30, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(60, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(60, t2, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(180, t1, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.squareN(180, t2, t2);
        ArrayUtilsKt.multiply(t1, t2, t1);
        ArrayUtilsKt.multiply(t1, t3, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement multiply(FieldElement b) {
        long[] result = new long[9];
        ArrayUtilsKt.multiply(this.words, ((Gf571Element) b).words, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement mulAdd(FieldElement x, FieldElement y, FieldElement z) {
        return mulAddReduce(x, y, z);
    }

    @Override
    public final FieldElement mulAddReduce(FieldElement x, FieldElement y, FieldElement z) {
        long[] thisWords = this.words;
        long[] xWords = ((Gf571Element) x).words;
        long[] yWords = ((Gf571Element) y).words;
        long[] zWords = ((Gf571Element) z).words;
        // Both products go into the same 18-word buffer, and one reduce brings the combination
        // back to nine words.
        long[] ext = new long[18];
        ArrayUtilsKt.multiplyToExt(thisWords, xWords, ext);
        ArrayUtilsKt.multiplyToExt(yWords, zWords, ext);
        long[] result = new long[9];
        ArrayUtilsKt.reduce(ext, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement sqrt() {
        long[] result = new long[9];
        long[] x = this.words;
        long[] low = new long[9];
        long[] high = new long[9];
        int pos = 0;
        // Consumes words in pairs (0,1), (2,3), (4,5) and (6,7), leaving pos at 8; the low 32 bits
        // of both spread results pack into low[k] and the high 32 bits into high[k].
        for (int k = 0; k < 4; k++) {
            int next = pos + 1;
            long first = CryptoUtils2.spreadBits64(x[pos]);
            pos += 2;
            long second = CryptoUtils2.spreadBits64(x[next]);
            low[k] = (second << 32) | (first & 4294967295L);
            high[k] = first >>> 32;
            high[k] = high[k] | (second & (-4294967296L));
        }
        // Word 8 is spread alone and splits into low[4] and high[4].
        long last = CryptoUtils2.spreadBits64(x[pos]);
        low[4] = 4294967295L & last;
        high[4] = last >>> 32;
        // The result is high times sqrtConstant plus low.
        ArrayUtilsKt.multiply(high, ArrayUtilsKt.sqrtConstant, result);
        ArrayUtilsKt.add(result, low, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement square() {
        long[] result = new long[9];
        ArrayUtilsKt.square(this.words, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement squareAddMul(FieldElement x, FieldElement y) {
        long[] thisWords = this.words;
        long[] xWords = ((Gf571Element) x).words;
        long[] yWords = ((Gf571Element) y).words;
        long[] ext = new long[18];
        long[] squared = new long[18];
        ArrayUtilsKt.squareToExt(thisWords, squared);
        // ext starts zeroed, so this step copies the square into ext before x times y joins it.
        ArrayUtilsKt.addExt(ext, squared, ext);
        ArrayUtilsKt.multiplyToExt(xWords, yWords, ext);
        long[] result = new long[9];
        ArrayUtilsKt.reduce(ext, result);
        return new Gf571Element(result);
    }

    @Override
    public final FieldElement squareN(int n) {
        // Counts below 1, such as 0 or negative values, return this element unchanged.
        if (n < 1) {
            return this;
        }
        long[] result = new long[9];
        ArrayUtilsKt.squareN(n, this.words, result);
        return new Gf571Element(result);
    }

    @Override
    public final boolean isBinary() {
        return true;
    }

    @Override
    public final boolean isOdd() {
        return (this.words[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        long[] x = this.words;
        // 72 bytes hold the nine words big-endian: word i goes to offset (8 - i) * 8, so words[0]
        // fills the last 8 bytes. Zero words are skipped because the array starts zeroed, and
        // signum 1 keeps the value non-negative.
        byte[] bytes = new byte[72];
        for (int i = 0; i < 9; i++) {
            long word = x[i];
            if (word != 0) {
                ByteCodec.writeLong(word, bytes, 8 - i << 3);
            }
        }
        return new BigInteger(1, bytes);
    }

    @Override
    public final FieldElement halfTrace() {
        long[] result = new long[9];
        long[] x = this.words;
        long[] ext = new long[18];
        result[0] = x[0];
        result[1] = x[1];
        result[2] = x[2];
        result[3] = x[3];
        result[4] = x[4];
        result[5] = x[5];
        result[6] = x[6];
        result[7] = x[7];
        result[8] = x[8];
        // Runs 285 times (i = 1, 3, ..., 569); each pass raises the running value to the fourth
        // power and adds x, ending with x + x^4 + x^16 + ... + x^(4^285).
        for (int i = 1; i < 571; i += 2) {
            ArrayUtilsKt.squareToExt(result, ext);
            ArrayUtilsKt.reduce(ext, result);
            ArrayUtilsKt.squareToExt(result, ext);
            ArrayUtilsKt.reduce(ext, result);
            for (int k = 0; k < 9; k++) {
                result[k] = result[k] ^ x[k];
            }
        }
        return new Gf571Element(result);
    }

    @Override
    public final int trace() {
        long[] x = this.words;
        // The trace is bit 0 xor bit 561 (512 + 49) xor bit 569 (512 + 57) of the value.
        return ((int) (x[0] ^ (x[8] >>> 49) ^ (x[8] >>> 57))) & 1;
    }

    @Override
    public final FieldElement getSelf() {
        return this;
    }
}
