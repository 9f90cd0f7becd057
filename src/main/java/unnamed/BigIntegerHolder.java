package unnamed;

import java.math.BigInteger;

/**
 * Big integer holder
 */
public final class BigIntegerHolder
        extends CryptoBase {
    /**
     * Big integer
     */
    public final BigInteger value;


    /**
     * Instantiates a new big integer holder.
     *
     * @param value            the value
     * @param algorithmDetails the domain parameters
     */
    public BigIntegerHolder(BigInteger value, DomainParams algorithmDetails) {
        super(algorithmDetails, true);
        this.value = value;
    }
}
