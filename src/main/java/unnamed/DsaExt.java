package unnamed;

import java.math.BigInteger;

/** A DSA-style signer that also gives the order of its group. */
public interface DsaExt
{
    /**
     * forSigning selects whether the signer generates or verifies signatures.
     */
    void init(boolean forSigning, Asn1Object param);

    BigInteger[] generateSignature(byte[] message);

    boolean verifySignature(byte[] message, BigInteger r, BigInteger s);

    BigInteger getOrder();
}
