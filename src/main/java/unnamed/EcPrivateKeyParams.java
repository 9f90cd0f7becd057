package unnamed;

import java.math.BigInteger;

/** EC private key: the scalar d of the domain. */
public class EcPrivateKeyParams extends EcKeyParams {
    public final BigInteger privateValue;

    public EcPrivateKeyParams(BigInteger privateValue, EcDomainParams domain) {
        super(true, domain);
        this.privateValue = privateValue;
    }
}
