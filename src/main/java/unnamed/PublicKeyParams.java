package unnamed;

import java.math.BigInteger;

/** Public half of a discrete-log key: y = g^x mod p, with the domain parameters it belongs to. */
public final class PublicKeyParams extends CryptoBase {
    public final BigInteger publicValue;

    public PublicKeyParams(BigInteger publicValue, Object parameters) {
        super(parameters, false);
        this.publicValue = publicValue;
    }
}
