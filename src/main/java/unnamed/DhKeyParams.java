package unnamed;

import java.security.SecureRandom;

/** Diffie-Hellman key generation input: the group and the random source; strength is l, else the bit length of p. */
public final class DhKeyParams extends KgmacMac {
    public final DsaParameters parameters;
    public final Object random;

    public DhKeyParams(SecureRandom random, DsaParameters parameters) {
        super(parameters.l != 0 ? parameters.l : parameters.p.bitLength(), random);
        this.parameters = parameters;
        this.random = delegate;
    }
}
