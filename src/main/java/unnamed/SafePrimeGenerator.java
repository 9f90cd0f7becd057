/*
 * Draws a safe prime pair p = 2q + 1, and random squares modulo a number, redrawing until each
 * result passes its checks.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class SafePrimeGenerator {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);

    public static BigInteger[] generateSafePrimes(int bitLength, int certainty, SecureRandom random) {
        int qBitLength = bitLength - 1;
        // For bitLength 1024, q has 1023 bits and p needs a NAF weight of at least 256.
        int minWeight = bitLength >>> 2;
        BigInteger q;
        BigInteger p;
        // p = 2q + 1, both prime, with p's NAF weight at least bitLength / 4
        do {
            q = BigIntegerRandom.randomBits(qBitLength, 2, random);
            p = q.shiftLeft(1).add(ONE);
        }
        while (!p.isProbablePrime(certainty) || certainty > 2 && !q.isProbablePrime(certainty - 2) || CommonUtils4.nafWeight(p) < minWeight);
        return new BigInteger[]{p, q};
    }

    public static BigInteger generateRandomSquare(BigInteger mod, SecureRandom random) {
        BigInteger upper = mod.subtract(TWO);
        BigInteger square;
        do {
            square = BigIntegerRandom.randomRange(TWO, upper, random).modPow(TWO, mod);
        } while (square.equals(ONE));
        return square;
    }
}
