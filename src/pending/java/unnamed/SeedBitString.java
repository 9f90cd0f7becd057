package unnamed;

import org.bouncycastle.asn1.DERBitString;

/**
 * ASN.1 structure holding a seed bit string and an integer.
 */
public final class SeedBitString extends Asn1ObjectBase {
    public Asn1Integer version;
    public Asn1BitStringBase bitString;

    /**
     * Initialize SeedBitString
     *
     * @param seed the seed param
     * @param version the version
     */
    public SeedBitString(byte[] seed, int version) {
        // A null seed is rejected, but an empty array is accepted.
        if (seed == null) {
            throw new IllegalArgumentException("'seed' cannot be null");
        }

        this.bitString = new DERBitString(seed, 0, 0);
        this.version = new Asn1Integer(version);
    }

    /**
     * Builds the DER sequence of the bit string and the integer.
     *
     * @return the result
     */
    @Override
    public Asn1Primitive toPrimitive() {
        // The bit string is added first and the version second. Swapping them changes the encoded
        // sequence.
        EncodableVector vector = new EncodableVector(2);
        vector.addElement(this.bitString);
        vector.addElement(this.version);
        DerSequence derSequence = new DerSequence(vector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    /**
     * Leaves version and bitString null until they are assigned.
     */
    public SeedBitString() {}
}
