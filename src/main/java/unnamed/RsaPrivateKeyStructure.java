/*
 * Maps an RSA private key between its ASN.1 integer sequence and named BigInteger fields.
 * getInstance parses the sequence, and toASN1Primitive writes the fields back in the same order.
 * The field order is: version, modulus, public and private exponents, the two primes, the two
 * exponents, the coefficient, then an optional otherPrimeInfos sequence.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPrivateKeyStructure extends Asn1ObjectBase {

    public BigInteger modulus;

    public BigInteger publicExponent;

    public BigInteger privateExponent;

    public BigInteger prime1;

    public BigInteger prime2;

    public BigInteger exponent1;

    public BigInteger exponent2;

    public BigInteger coefficient;

    /**
     * Stays null unless the parsed sequence has a tenth element; it is written back only when
     * non-null.
     */
    public Asn1Sequence otherPrimeInfos;

    public BigInteger version;

    /**
     * Keys built from components always get version 0 and no otherPrimeInfos.
     */
    public RsaPrivateKeyStructure(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1, BigInteger prime2, BigInteger exponent1, BigInteger exponent2, BigInteger coefficient) {
        this.otherPrimeInfos = null;
        this.version = BigInteger.valueOf(0L);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    /**
     * Returns an existing instance unchanged and null for null input. Anything else is read as a
     * sequence whose first element is the version, which must be 0 or 1; a version of 2 throws
     * IllegalArgumentException. The next eight elements must be integers in field order, or the
     * cast throws ClassCastException. A tenth element, if present, must be a sequence.
     */
    public static RsaPrivateKeyStructure getInstance(Object obj) {
        if (obj instanceof RsaPrivateKeyStructure) {
            return (RsaPrivateKeyStructure)obj;
        }
        else if (obj != null) {
            Asn1Sequence asn1Sequence = Asn1Sequence.getInstance(obj);
            RsaPrivateKeyStructure rsaPrivateKeyStructure = new RsaPrivateKeyStructure();
            rsaPrivateKeyStructure.otherPrimeInfos = null;
            Enumeration objects = asn1Sequence.getObjects();
            Asn1Integer versionInteger = (Asn1Integer)objects.nextElement();
            int intValue = versionInteger.getValue().intValue();
            if (intValue < 0 || intValue > 1) {
                throw new IllegalArgumentException("wrong version for RSA private key");
            }
            rsaPrivateKeyStructure.version = versionInteger.getValue();
            rsaPrivateKeyStructure.modulus = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.publicExponent = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.privateExponent = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.prime1 = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.prime2 = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.exponent1 = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.exponent2 = ((Asn1Integer)objects.nextElement()).getValue();
            rsaPrivateKeyStructure.coefficient = ((Asn1Integer)objects.nextElement()).getValue();
            if (objects.hasMoreElements()) {
                rsaPrivateKeyStructure.otherPrimeInfos = (Asn1Sequence)objects.nextElement();
            }
            return rsaPrivateKeyStructure;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Capacity 10 covers the version, the eight key integers and the optional otherPrimeInfos.
        // The order must match getInstance for a round trip to keep each value in its field.
        EncodableVector asn1EncodableVector = new EncodableVector(10);
        asn1EncodableVector.addElement(new Asn1Integer(this.version));
        asn1EncodableVector.addElement(new Asn1Integer(this.modulus));
        asn1EncodableVector.addElement(new Asn1Integer(this.publicExponent));
        asn1EncodableVector.addElement(new Asn1Integer(this.privateExponent));
        asn1EncodableVector.addElement(new Asn1Integer(this.prime1));
        asn1EncodableVector.addElement(new Asn1Integer(this.prime2));
        asn1EncodableVector.addElement(new Asn1Integer(this.exponent1));
        asn1EncodableVector.addElement(new Asn1Integer(this.exponent2));
        asn1EncodableVector.addElement(new Asn1Integer(this.coefficient));
        if (this.otherPrimeInfos != null) {
            asn1EncodableVector.addElement(this.otherPrimeInfos);
        }
        DerSequence derSequence = new DerSequence(asn1EncodableVector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    /**
     * Used by getInstance, which fills every field before returning.
     */
    public RsaPrivateKeyStructure() {
    }
}
