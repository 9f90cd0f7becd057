/*
 * Draws random nonces for signing from a SecureRandom, bounded by a group order. init must run
 * before nextNonce, since nextNonce reads order and random. seed is refused because the nonces are
 * not derived from message or key.
 */
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Random nonces in [1, order). */
public final class RandomNonceGenerator implements NonceGenerator {
    public BigInteger order;
    public SecureRandom random;

    @Override
    public boolean isDeterministic() {
        return false;
    }

    @Override
    public void init(BigInteger order, SecureRandom random) {
        this.order = order;
        this.random = random;
    }

    @Override
    public void seed(byte[] message, BigInteger order, BigInteger privateValue) {
        // A random generator has no per-message seeding, so any call fails.
        throw new IllegalStateException("Operation not supported");
    }

    @Override
    public BigInteger nextNonce() {
        BigInteger k;
        do {
            k = BigIntegerRandom.createRandomBigInteger(order.bitLength(), random);
        } while (k.signum() < 1 || k.compareTo(order) >= 0);
        return k;
    }
}
