/*
 * Represents elements of the binary field GF(2^283) as five 64-bit words, least significant word
 * first, as toBigInteger shows. Addition is word-wise XOR; every multiplication, squaring and
 * reduction is delegated to Sect283Math, and each operation returns a new element. Operand
 * arguments are cast to Sect283FieldElement, so mixing element types throws ClassCastException.
 */
package unnamed;

import java.math.BigInteger;

public final class Sect283FieldElement
    extends AbstractFieldElement
{
    /**
     * Five words give 320 bits of room for 283; the methods read indices 0 to 4 without checking
     * the length.
     */
    public final long[] words;

    public Sect283FieldElement(BigInteger x)
    {
        // Rejects null, negative and over-283-bit values before conversion, so elements built here
        // fit the field size.
        if (x == null || x.signum() < 0 || x.bitLength() > 283)
            throw new IllegalArgumentException("x value invalid for SecT283FieldElement");

        this.words = BigIntMath.toLongWords(283, x);
    }

    /**
     * Keeps the caller's array itself, not a copy, so later writes to that array change this
     * element.
     */
    public Sect283FieldElement(long[] words)
    {
        this.words = words;
    }

    @Override
    public final FieldElement add(FieldElement b)
    {
        final long[] t = words;
        final long[] o = ((Sect283FieldElement)b).words;
        // Addition in characteristic 2 is XOR with no carries, so the sum needs no reduction.
        final long[] z = { t[0] ^ o[0], t[1] ^ o[1], t[2] ^ o[2], t[3] ^ o[3], t[4] ^ o[4] };
        return new Sect283FieldElement(z);
    }

    @Override
    public final FieldElement addOne()
    {
        final long[] t = words;
        // Adding one flips only the constant bit.
        final long[] z = { t[0] ^ 1L, t[1], t[2], t[3], t[4] };
        return new Sect283FieldElement(z);
    }

    /**
     * A zero Sect283FieldElement divisor makes invert throw IllegalStateException.
     */
    @Override
    public final FieldElement divide(FieldElement b)
    {
        return multiply(b.invert());
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof Sect283FieldElement))
            return false;
        long[] b = ((Sect283FieldElement)other).words;
        // Compares from the high word down; the other element must also hold at least five words.
        for (int i = 4; i >= 0; --i)
        {
            if (words[i] != b[i])
                return false;
        }
        return true;
    }

    @Override
    public final int getFieldSize()
    {
        return 283;
    }

    @Override
    public final FieldElement invert()
    {
        // Scans for any non-zero word; only the zero element falls through all five and reaches
        // the IllegalStateException.
        long[] z = new long[5];
        for (int i = 0; i < 5; ++i)
        {
            long x = words[i];
            if (x != 0L)
            {
                // computes x^(2^283 - 2), the inverse in GF(2^283)
                long[] t0 = new long[5], t1 = new long[5];
                // Addition chain: each squareN(k) followed by a multiply turns x^(2^n-1) into
                // x^(2^(n+k)-1), and one square times x adds one, so exponents run 2^2-1, 2^4-1,
                // 2^8-1, 2^16-1, 2^17-1, 2^34-1, 2^35-1, 2^70-1, 2^140-1, 2^141-1, 2^282-1, and
                // the last square doubles that.
                Sect283Math.square(words, t0); Sect283Math.multiply(t0, words, t0);
                Sect283Math.squareN(2, t0, t1); Sect283Math.multiply(t1, t0, t1);
                Sect283Math.squareN(4, t1, t0); Sect283Math.multiply(t0, t1, t0);
                Sect283Math.squareN(8, t0, t1); Sect283Math.multiply(t1, t0, t1);
                Sect283Math.square(t1,    t1); Sect283Math.multiply(t1, words, t1);
                Sect283Math.squareN(17, t1, t0); Sect283Math.multiply(t0, t1, t0);
                Sect283Math.square(t0,    t0); Sect283Math.multiply(t0, words, t0);
                Sect283Math.squareN(35, t0, t1); Sect283Math.multiply(t1, t0, t1);
                Sect283Math.squareN(70, t1, t0); Sect283Math.multiply(t0, t1, t0);
                Sect283Math.square(t0,    t0); Sect283Math.multiply(t0, words, t0);
                Sect283Math.squareN(141, t0, t1); Sect283Math.multiply(t1, t0, t1);
                Sect283Math.square(t1,    z );
                return new Sect283FieldElement(z);
            }
        }
        throw new IllegalStateException();
    }

    /**
     * One is words[0] equal to 1 with the other four words zero.
     */
    @Override
    public final boolean isOne()
    {
        if (words[0] != 1L)
            return false;
        for (int i = 1; i < 5; ++i)
        {
            if (words[i] != 0)
                return false;
        }
        return true;
    }

    /**
     * Mixes a fixed constant into the hash of all five words, so equal elements hash alike.
     */
    @Override
    public final int hashCode()
    {
        return 0x2B33AB ^ ByteUtils2.arrayHash(words, 5);
    }

    @Override
    public final boolean isZero()
    {
        for (int i = 0; i < 5; ++i)
        {
            if (words[i] != 0)
                return false;
        }
        return true;
    }

    @Override
    public final FieldElement multiply(FieldElement b)
    {
        final long[] z = new long[5];
        Sect283Math.multiply(words, ((Sect283FieldElement)b).words, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public final FieldElement mulAddInternal(FieldElement x, FieldElement y, FieldElement z)
    {
        return mulAdd(x, y, z);
    }

    /**
     * Returns this·x + y·z: both products are formed unreduced at double width, XOR-summed into u,
     * and reduced once at the end, saving one reduction compared with two multiply calls.
     */
    @Override
    public final FieldElement mulAdd(FieldElement x, FieldElement y, FieldElement z)
    {
        final long[] ax = ((Sect283FieldElement)x).words;
        final long[] ay = ((Sect283FieldElement)y).words;
        final long[] az = ((Sect283FieldElement)z).words;

        long[] uv;
        {
            final long[] u = new long[9];
            {
                long[] uv4 = new long[10];
                Sect283Math.multiplyExt(words, ax, uv4);
                Sect283Math.addExt(u, uv4, u);
            }
            {
                long[] uv4 = new long[10];
                Sect283Math.multiplyExt(ay, az, uv4);
                Sect283Math.addExt(u, uv4, u);
            }
            uv = u;
        }

        final long[] z0 = new long[5];
        Sect283Math.reduce(uv, z0);
        return new Sect283FieldElement(z0);
    }

    /**
     * In characteristic 2 every element is its own negative.
     */
    @Override
    public final FieldElement negate()
    {
        return this;
    }

    /**
     * Each word is passed through spreadBits64; the high 32-bit halves of words 0-1 and 2-3 are
     * packed into one word each (word 4 alone fills the third) and multiplied by SQRT_FACTOR,
     * while the low halves are packed the same way and XORed onto the product. Output words 3 and
     * 4 come from the product alone.
     */
    @Override
    public final FieldElement sqrt()
    {
        long[] z = new long[5];
        long c0, c1, c2, c3, c4;
        {
            long[] evenZeroes = new long[5];
            {
                c0 = CryptoUtils2.spreadBits64(words[0]);
                c1 = CryptoUtils2.spreadBits64(words[1]);
                evenZeroes[0] = (c0 >>> 32) | (c1 & 0xFFFFFFFF00000000L);

                c2 = CryptoUtils2.spreadBits64(words[2]);
                c3 = CryptoUtils2.spreadBits64(words[3]);
                evenZeroes[1] = (c2 >>> 32) | (c3 & 0xFFFFFFFF00000000L);

                c4 = CryptoUtils2.spreadBits64(words[4]);
                evenZeroes[2] = c4 >>> 32;
            }
            Sect283Math.multiply(evenZeroes, Sect283Math.SQRT_FACTOR, z);
        }
        {
            z[0] ^= (c0 & 0xFFFFFFFFL) | (c1 << 32);
            z[1] ^= (c2 & 0xFFFFFFFFL) | (c3 << 32);
            z[2] ^= c4 & 0xFFFFFFFFL;
        }

        return new Sect283FieldElement(z);
    }

    @Override
    public final FieldElement square()
    {
        long[] z = new long[5];
        Sect283Math.square(words, z);
        return new Sect283FieldElement(z);
    }

    /**
     * Returns this² + x·y with the same single-reduction scheme as mulAdd.
     */
    @Override
    public final FieldElement squarePlusProduct(FieldElement x, FieldElement y)
    {
        final long[] ax = words;
        final long[] ay = ((Sect283FieldElement)x).words;
        final long[] az = ((Sect283FieldElement)y).words;

        long[] uv;
        {
            final long[] u = new long[9];
            {
                long[] uv4 = new long[9];
                Sect283Math.squareExt(ax, uv4);
                Sect283Math.addExt(u, uv4, u);
            }
            {
                long[] uv4 = new long[10];
                Sect283Math.multiplyExt(ay, az, uv4);
                Sect283Math.addExt(u, uv4, u);
            }
            uv = u;
        }

        long[] z = new long[5];
        Sect283Math.reduce(uv, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public final FieldElement squarePow(int pow)
    {
        // A pow of zero or below returns this unchanged, since squaring zero times leaves the
        // value.
        if (pow < 1)
            return this;
        long[] z = new long[5];
        Sect283Math.squareN(pow, words, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public final boolean testBitZero()
    {
        return (words[0] & 1L) != 0L;
    }

    /**
     * Word i goes to byte offset (4 - i) << 3, so word 4 lands at bytes 0-7 and word 0 at bytes
     * 32-39, giving a big-endian unsigned value; zero words are skipped because the array starts
     * zeroed.
     */
    @Override
    public final BigInteger toBigInteger()
    {
        byte[] bs = new byte[40];
        for (int i = 0; i < 5; ++i)
        {
            long i64 = words[i];
            if (i64 != 0L)
                Sect283Math.longToBigEndian(i64, bs, 4 - i << 3);
        }
        return new BigInteger(1, bs);
    }

    /**
     * Starting from z = a, each of the 141 iterations (i = 1, 3, ..., 281) squares twice and adds
     * a, so z becomes z^4 + a and the result is the sum of a^(4^k) for k = 0 to 141.
     */
    @Override
    public final FieldElement invertByExp()
    {
        final long[] z = new long[5];
        long[] t = new long[9];

        z[0] = words[0];
        z[1] = words[1];
        z[2] = words[2];
        z[3] = words[3];
        z[4] = words[4];

        for (int i = 1; i < 283; i += 2)
        {
            Sect283Math.squareExt(z, t);
            Sect283Math.reduce(t, z);
            Sect283Math.squareExt(z, t);
            Sect283Math.reduce(t, z);
            z[0] ^= words[0];
            z[1] ^= words[1];
            z[2] ^= words[2];
            z[3] ^= words[3];
            z[4] ^= words[4];
        }

        return new Sect283FieldElement(z);
    }

    @Override
    public final boolean hasFastSqrt()
    {
        return true;
    }

    /**
     * XORs bit 0 of word 0 with bit 15 of word 4, which is bit 271 of the value, and keeps the low
     * bit.
     */
    @Override
    public final int trace()
    {
        return (int)(words[0] ^ (words[4] >>> 15)) & 1;
    }
}
