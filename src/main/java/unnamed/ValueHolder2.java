package unnamed;

import java.math.BigInteger;

/** EC private key: the scalar d of the domain. */
public class ValueHolder2 extends EcKeyParams {
    public final BigInteger privateValue;

    public ValueHolder2(BigInteger privateValue, EcDomainParams domain) {
        super(true, domain);
        this.privateValue = privateValue;
    }
}
