/*
 * Encodes an algorithm identifier, two octet-string holders and an integer as one four-element DER
 * sequence.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmWithParameters extends Asn1ObjectBase {
    public AlgorithmIdentifier algorithm;
    public Asn1OctetStringHolder parameterA;
    public Asn1OctetStringHolder parameterB;
    public Asn1Integer extraParams;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(4);
        // The order of these calls fixes the order of the fields in the encoded sequence:
        // algorithm, parameterA, parameterB, extraParams.
        v.addElement(this.algorithm);
        v.addElement(this.parameterA);
        v.addElement(this.parameterB);
        v.addElement(this.extraParams);
        DerSequence sequence = new DerSequence(v, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
