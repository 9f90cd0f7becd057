package unnamed;

import java.security.SecureRandom;

/** Cipher parameters paired with the random source to use with them. */
public class WrapperParameters {
    public final Asn1Object parameters;
    public final SecureRandom random;

    public WrapperParameters(Asn1Object parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }
}
