package unnamed;

import java.math.BigInteger;

/** Diffie-Hellman private value x in its group. */
public final class DhPrivateKeyParams extends AbstractKeyedValue {
    public final BigInteger x;

    public DhPrivateKeyParams(BigInteger x, DsaParameters parameters) {
        super(true, parameters);
        this.x = x;
    }
}
