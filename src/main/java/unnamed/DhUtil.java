/*
 * Draws a Diffie-Hellman private value x for a group kept in DsaParameters, using bcprov's key
 * pair generator.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.generators.DHKeyPairGenerator;
import org.bouncycastle.crypto.params.DHKeyGenerationParameters;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPrivateKeyParameters;

/** Diffie-Hellman private value drawn for a group, handed on to bcprov's generator. */
public final class DhUtil {
    public static final BigInteger ONE = BigInteger.ONE;

    public static BigInteger generatePrivateValue(DsaParameters group, SecureRandom random) {
        DHKeyPairGenerator gen = new DHKeyPairGenerator();
        gen.init(new DHKeyGenerationParameters(random, new DHParameters(group.p, group.g, group.q, group.m, group.l)));
        // A whole key pair is generated each call, but only the private half's x is returned; the
        // public value is discarded.
        return ((DHPrivateKeyParameters) gen.generateKeyPair().getPrivate()).getX();
    }
}
