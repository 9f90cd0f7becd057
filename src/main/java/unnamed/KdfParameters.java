/*
 * Holds key-derivation parameters and converts them to and from an ASN.1 sequence of four elements
 * in a fixed order: version, iteration count, key size and hash algorithm identifier.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * ASN.1 sequence of version, iteration count, key size and hash algorithm.
 */
public final class KdfParameters extends Asn1ObjectBase {
    public final Asn1Integer version;
    public final int iterationCount;
    public final int keySize;
    public final AlgorithmIdentifier algorithm;

    public KdfParameters(int iterationCount, int keySize, AlgorithmIdentifier hashAlgorithm) {
        // version is always 0
        this.version = new Asn1Integer(0L);
        this.iterationCount = iterationCount;
        this.keySize = keySize;
        this.algorithm = hashAlgorithm;
    }

    /**
     * Elements are read by position 0 to 3, so the input sequence must follow the same order that
     * toASN1Primitive writes.
     */
    public KdfParameters(Asn1Sequence vector) {
        this.version = Asn1Integer.getInstance(vector.getObjectAt(0));
        this.iterationCount = Asn1Integer.getInstance(vector.getObjectAt(1)).getValue().intValue();
        this.keySize = Asn1Integer.getInstance(vector.getObjectAt(2)).getValue().intValue();
        this.algorithm = AlgorithmIdentifier.getInstance(vector.getObjectAt(3));
    }

    /**
     * Returns an existing instance unchanged, parses any other non-null object as a sequence, and
     * returns null for null.
     */
    public static KdfParameters getInstance(Object params) {
        if (params instanceof KdfParameters) {
            return (KdfParameters) params;
        }

        if (params != null) {
            return new KdfParameters(Asn1Sequence.getInstance(params));
        }

        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Elements are added in the same order the parsing constructor reads them, so an encoded
        // instance parses back to equal fields.
        EncodableVector vector = new EncodableVector((byte) 0, 0);
        vector.addElement(this.version);
        vector.addElement(new Asn1Integer(iterationCount));
        vector.addElement(new Asn1Integer(keySize));
        vector.addElement(this.algorithm);
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
