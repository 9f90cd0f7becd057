/*
 * Thin facade over BouncyCastle's BigIntegers: each method passes its arguments on unchanged, and
 * several names lead to the same library call.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.util.BigIntegers;

/** BigInteger helpers of the crypto code; the work is done by the library's BigIntegers. */
public final class BigIntegerRandom {
    public static final BigInteger ONE = BigIntegers.ONE;

    public static BigInteger createRandomBigInteger(int bits, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bits, random);
    }

    public static BigInteger randomBigInteger(int bits, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bits, random);
    }

    public static BigInteger createRandom(int bits, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bits, random);
    }

    public static BigInteger randomBits(int bits, SecureRandom random) {
        return BigIntegers.createRandomBigInteger(bits, random);
    }

    /**
     * Unlike the two-argument randomBits, this returns a random probable prime of the given bit
     * length, with certainty passed to the library's primality test.
     */
    public static BigInteger randomBits(int bits, int certainty, SecureRandom random) {
        return BigIntegers.createRandomPrime(bits, certainty, random);
    }

    /**
     * Both range methods return a value with min and max as inclusive bounds, as BouncyCastle's
     * createRandomInRange does.
     */
    public static BigInteger randomRange(BigInteger min, BigInteger max, SecureRandom random) {
        return BigIntegers.createRandomInRange(min, max, random);
    }

    public static BigInteger randomInRange(BigInteger min, BigInteger max, SecureRandom random) {
        return BigIntegers.createRandomInRange(min, max, random);
    }

    /**
     * The modulus must be odd. This form runs in constant time, while modInverseVar calls the
     * variable-time version of the same inverse.
     */
    public static BigInteger modInverse(BigInteger modulus, BigInteger x) {
        return BigIntegers.modOddInverse(modulus, x);
    }

    public static BigInteger modInverseVar(BigInteger modulus, BigInteger x) {
        return BigIntegers.modOddInverseVar(modulus, x);
    }

    /**
     * Gives big-endian unsigned bytes, left-padded with zeros to length; BouncyCastle throws if
     * the value needs more bytes than that.
     */
    public static byte[] asUnsignedByteArray(int length, BigInteger value) {
        return BigIntegers.asUnsignedByteArray(length, value);
    }

    /**
     * No sign byte is added, so 255 gives the single byte 0xFF rather than 00 FF.
     */
    public static byte[] integerToBytes(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(value);
    }

    /**
     * Returns the unsigned byte count, (bitLength + 7) / 8; for example, a 256-bit value gives 32
     * and zero gives 0.
     */
    public static int getByteLength(BigInteger value) {
        return BigIntegers.getUnsignedByteLength(value);
    }

    public static int byteLength(BigInteger value) {
        return BigIntegers.getUnsignedByteLength(value);
    }
}
