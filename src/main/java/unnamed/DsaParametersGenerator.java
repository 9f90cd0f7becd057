/*
 * Builds DSA-style parameters from the prime pair and random square that SafePrimeGenerator
 * returns; keySize, certainty and random must be set before generateParameters is called, as they
 * are passed straight through.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DsaParametersGenerator {
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public int keySize;
    public int certainty;
    public SecureRandom random;

    public DsaParameters generateParameters() {
        BigInteger[] primes = SafePrimeGenerator.generateSafePrimes(keySize, certainty, random);
        BigInteger pStar = primes[0];
        BigInteger q = primes[1];
        BigInteger g = SafePrimeGenerator.generateRandomSquare(pStar, random);

        return new DsaParameters(pStar, g, q, 160, 0, TWO, null);
    }
}
