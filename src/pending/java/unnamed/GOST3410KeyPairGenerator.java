/*
 * Generates GOST 3410 key pairs. init stores the generation parameters and must be called before
 * generateKeyPair. Each key pair draws a random private exponent and raises the parameter a to it
 * modulo p to get the public value.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class GOST3410KeyPairGenerator implements AsymmetricCipherKeyPairGenerator {
    public GOST3410KeyGenerationParameters param;

    @Override
    public final AsymmetricCipherKeyPair generateKeyPair() {
        GOST3410KeyGenerationParameters keyGenParams = this.param;
        GOST3410Parameters params = keyGenParams.params;
        SecureRandom random = (SecureRandom) keyGenParams.random;
        BigInteger q = params.q;
        BigInteger p = params.p;
        BigInteger a = params.a;
        BigInteger x;
        // Private key in [1, q) with a NAF weight of at least 64
        do {
            // Each draw is a random value below 2^256, so drawing continues until a value also
            // falls below q.
            x = BigIntegers.createRandomBigInteger(256, random);
        } while (x.signum() < 1 || x.compareTo(q) >= 0 || WNafUtil.getNafWeight(x) < 64);
        // The public value is y = a^x mod p; e.g. a = 2, x = 3 and p = 11 give y = 8.
        BigInteger y = a.modPow(x, p);
        return new AsymmetricCipherKeyPair(new GOST3410PublicKeyParameters(y, params),
                new GOST3410PrivateKeyParameters(x, params));
    }

    @Override
    public final void init(KeyGenerationParameters parameters) {
        ConstraintUtils.bitsOfSecurityFor((param = (GOST3410KeyGenerationParameters) parameters).params.p);
        ((CryptoServicesConstraints) CryptoServicesRegistrar.servicesConstraints.get()).getClass();
    }
}
