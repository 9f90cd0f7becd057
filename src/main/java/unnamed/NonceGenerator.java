package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

/** Source of the per-signature nonce k of a DSA-style signer: random, or derived from key and message. */
public interface NonceGenerator {
    boolean isDeterministic();

    void init(BigInteger order, SecureRandom random);

    void seed(byte[] message, BigInteger order, BigInteger privateValue);

    BigInteger nextNonce();
}
