/*
 * Generates elliptic-curve key pairs. setListener must run first to store the domain parameters
 * and the random source. getSink then draws a private scalar and multiplies the generator point by
 * it to get the public point.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DsaKeyPairGenerator
        implements ServiceChannel, NamedCurveParams {
    public EcDomainParams keyParams;
    public SecureRandom random;

    @Override
    public final void setListener(KgmacMac ep) {
        final KeyGenParams ecKeyGenParams = (KeyGenParams) ep;
        random = (SecureRandom) ecKeyGenParams.random;
        keyParams = ecKeyGenParams.params;

        FileUtilsCore.validateCurve(keyParams.curve);

        // fails when no constraint holder is registered
        Contexts.contextService.get().getClass();
    }

    @Override
    public AsymmetricKeyPair getSink() {
        BigInteger n = keyParams.order;
        int nBitLength = n.bitLength();
        // The scalar must lie in [MIN_PRIVATE_KEY, order) and have a NAF weight of at least a
        // quarter of the order's bit length, for example 64 for a 256-bit order. Any draw that
        // fails either test is discarded and drawn again.
        int minWeight = nBitLength >>> 2;
        BigInteger d;
        for (;;) {
            d = BigIntegerRandom.randomBits(nBitLength, random);
            if (d.compareTo(MIN_PRIVATE_KEY) < 0 || (d.compareTo(n) >= 0)) {
                continue;
            }
            // require a minimum NAF weight of the private value
            if (CommonUtils4.nafWeight(d) >= minWeight) {
                break;
            }
        }

        CurvePoint q = new PointMultiplier(0).multiply(keyParams.generator, d);
        return new AsymmetricKeyPair(new CloneableSpec(q, keyParams),
                new EcPrivateKeyParams(d, keyParams));
    }
}
