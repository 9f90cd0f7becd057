package unnamed;

import java.math.BigInteger;

/** An RSA private key with its CRT factors (primes p, q, exponents dP, dQ and qInv = q^-1 mod p). */
public final class RsaCrtKey extends RsaKey {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger dP;
    public final BigInteger dQ;
    public final BigInteger qInv;

    public RsaCrtKey(BigInteger modulus, BigInteger privateExponent, BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
        super(true, modulus, privateExponent, false);
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
}
