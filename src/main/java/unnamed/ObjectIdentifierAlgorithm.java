/*
 * Pairs an ASN.1 object identifier with an octet-string parameter holder, converting to and from a
 * two-element DER sequence.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ObjectIdentifierAlgorithm extends Asn1ObjectBase {
    public ASN1ObjectIdentifier algorithm;
    public Asn1OctetStringHolder parameters;

    /**
     * Returns the argument unchanged when it is already this type, and null for null. Otherwise it
     * reads element 0 as the identifier and element 1 as the parameters; a mismatched element type
     * throws ClassCastException.
     */
    public static ObjectIdentifierAlgorithm fromSequence(Asn1ObjectBase asn1Object2) {
        if (asn1Object2 instanceof ObjectIdentifierAlgorithm) {
            return (ObjectIdentifierAlgorithm) asn1Object2;
        }
        if (asn1Object2 != null) {
            Asn1Sequence asn1SequenceU = Asn1Sequence.getInstance(asn1Object2);
            ObjectIdentifierAlgorithm identifier = new ObjectIdentifierAlgorithm();
            identifier.algorithm = (ASN1ObjectIdentifier) asn1SequenceU.getObjectAt(0);
            identifier.parameters = (Asn1OctetStringHolder) asn1SequenceU.getObjectAt(1);
            return identifier;
        }
        return null;
    }

    /**
     * Writes algorithm first and parameters second, the same order fromSequence reads them.
     */
    @Override // unnamed.Asn1ObjectBase
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector vector = new EncodableVector(2);
        vector.addElement(this.algorithm);
        vector.addElement(this.parameters);
        DerSequence sequence = new DerSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
