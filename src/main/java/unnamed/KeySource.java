package unnamed;

import java.math.BigInteger;

/** GOST R 34.10-94 domain parameters: prime p, subgroup order q and generator a. */
public final class KeySource {
    public final BigInteger prime;
    public final BigInteger order;
    public final BigInteger generator;

    public KeySource(BigInteger prime, BigInteger order, BigInteger generator) {
        this.prime = prime;
        this.order = order;
        this.generator = generator;
    }
}
