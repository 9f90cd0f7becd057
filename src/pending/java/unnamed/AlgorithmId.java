/*
 * Holds an ASN.1 pair of an object identifier and a tagged parameters object. It is parsed from a
 * two-element sequence and encoded back as a DER sequence in the same layout.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class AlgorithmId extends Asn1ObjectBase {
    public final ASN1ObjectIdentifier oid;
    public final Asn1ObjectBase parameters;

    public AlgorithmId(Asn1Sequence aSN1Sequence) {
        // Element 0 must be the identifier, and element 1 a tagged object whose inner object
        // becomes the parameters.
        this.oid = ASN1ObjectIdentifier.u(aSN1Sequence.getObjectAt(0));
        this.parameters = Asn1TaggedObject.getInstance(aSN1Sequence.getObjectAt(1)).getObject();
    }

    /**
     * Returns an existing AlgorithmId unchanged, parses any other non-null value as a sequence,
     * and maps null to null.
     */
    public static AlgorithmId getInstance(Object obj) {
        if (obj instanceof AlgorithmId) {
            return (AlgorithmId) obj;
        }
        if (obj != null) {
            return new AlgorithmId(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector aSN1EncodableVector = new EncodableVector(2);
        aSN1EncodableVector.addElement(this.oid);
        // The parameters are written under tag 0, the tag the constructor unwraps on read.
        aSN1EncodableVector.addElement(new DerTaggedObjectWrapper(true, 0, this.parameters));
        DerSequence derSequence = new DerSequence(aSN1EncodableVector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
