package unnamed;

import java.math.BigInteger;

/** An RSA key: modulus and the public or private exponent. */
public class RsaKey extends AbstractByteArray {
    public final BigInteger modulus;
    public final BigInteger exponent;

    public RsaKey(boolean isPrivate, BigInteger modulus, BigInteger exponent, boolean isInternal) {
        super(isPrivate);
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
