/*
 * Models an ASN.1 SEQUENCE of a version INTEGER followed by an AlgorithmIdentifier. It is parsed
 * from a sequence by position and encoded back as a DER sequence in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class KeyAlgorithmInfo extends Asn1ObjectBase {
    public final AlgorithmIdentifier algorithm;
    public final Asn1Integer version;

    public KeyAlgorithmInfo(Asn1Sequence asn1Sequence) {
        this.version = Asn1Integer.getInstance(asn1Sequence.getObjectAt(0));
        this.algorithm = AlgorithmIdentifier.h(asn1Sequence.getObjectAt(1));
    }

    /**
     * Returns an existing instance unchanged, parses any other non-null object as a sequence, and
     * returns null for null.
     */
    public static final KeyAlgorithmInfo fromObject(Object obj) {
        if (obj instanceof KeyAlgorithmInfo) {
            return (KeyAlgorithmInfo) obj;
        } else if (obj != null) {
            return new KeyAlgorithmInfo(Asn1Sequence.getInstance(obj));
        } else {
            return null;
        }
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector asn1EncodableVector = new EncodableVector((byte) 0, 0);
        asn1EncodableVector.addElement(this.version);
        asn1EncodableVector.addElement(this.algorithm);
        DerSequence derSequence = new DerSequence(asn1EncodableVector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    public KeyAlgorithmInfo(AlgorithmIdentifier algorithmIdentifier) {
        // When built directly from an algorithm, the version is always 0.
        this.version = new Asn1Integer(0L);
        this.algorithm = algorithmIdentifier;
    }
}
