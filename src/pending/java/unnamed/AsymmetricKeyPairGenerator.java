/*
 * Generates key pairs over the domain parameters held in KeyGenParams. setListener must run first,
 * because getSink reads the stored params and fails with a NullPointerException without them.
 * getSink draws a private value from 1 to the order minus 1 and redraws until its NAF weight is
 * large enough. It then raises the generator to that value modulo the modulus to get the public
 * value. Both halves of the pair share the same domain parameters.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class AsymmetricKeyPairGenerator implements ServiceChannel {
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public KeyGenParams params;

    @Override // unnamed.ServiceChannel
    public final AsymmetricKeyPair getSink() {
        KeyGenParams keyGenParams = this.params;
        DomainParams domainParams = keyGenParams.domainParams;
        BigInteger bigInteger2 = domainParams.order;
        SecureRandom secureRandom = (SecureRandom) keyGenParams.random;
        // The minimum weight is a quarter of the order's bit length. For example, a 256-bit order
        // needs at least 64 non-zero digits.
        int bitLength = bigInteger2.bitLength() >>> 2;
        BigInteger randomInRange;
        // Draw again until the private value has enough non-zero NAF digits.
        do {
            BigInteger bigInteger3 = ONE;
            // The bounds passed to randomInRange are 1 and the order minus 1. The source of
            // randomness is the random value from the params, cast to SecureRandom.
            randomInRange = BigIntegerRandom.randomInRange(bigInteger3, bigInteger2.subtract(bigInteger3), secureRandom);
        } while (CommonUtils4.nafWeight(randomInRange) < bitLength);
        BigInteger modulus = domainParams.modulus;
        // The public value is the generator raised to the private value, modulo the modulus.
        BigInteger modPow = domainParams.generator.modPow(randomInRange, modulus);
        return new AsymmetricKeyPair(new PublicKeyParams(modPow, domainParams), new BigIntegerHolder(randomInRange, domainParams));
    }

    @Override // unnamed.ServiceChannel
    public final void setListener(KgmacMac kgmacMac) {
        // The argument must be a KeyGenParams, or the cast throws ClassCastException. The params
        // are stored before the modulus check runs.
        KeyGenParams keyGenParams = (KeyGenParams) kgmacMac;
        this.params = keyGenParams;
        BigInteger bigInteger = keyGenParams.domainParams.modulus;
        FileUtilsCore.checkModulus(bigInteger);
        DomainParams domainParams = keyGenParams.domainParams;
        // The value from Contexts.current.get() is only checked for null through getClass().
        Contexts.current.get().getClass();
    }
}
