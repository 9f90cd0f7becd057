/*
 * Maps a two-element ASN.1 sequence to a pair of fields and back. getInstance reads the first
 * element into parameters and the second into algorithm, and toASN1Primitive writes them out in
 * that same order, so a parsed value re-encodes in its original element order.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class AlgorithmIdentifier2 extends Asn1ObjectBase {
    public Asn1OctetStringHolder parameters;
    public ASN1ObjectIdentifier algorithm;

    /**
     * Returns the argument itself if it is already this type, and null for null. A sequence
     * shorter than two elements makes nextElement throw, and elements of other types fail the
     * casts.
     */
    public static AlgorithmIdentifier2 getInstance(Object obj) {
        if (obj instanceof AlgorithmIdentifier2) {
            return (AlgorithmIdentifier2) obj;
        }
        if (obj != null) {
            Asn1Sequence asn1Sequence = Asn1Sequence.getInstance(obj);
            AlgorithmIdentifier2 algorithmIdentifier2 = new AlgorithmIdentifier2();
            Enumeration objects = asn1Sequence.getObjects();
            algorithmIdentifier2.parameters = (Asn1OctetStringHolder) objects.nextElement();
            algorithmIdentifier2.algorithm = (ASN1ObjectIdentifier) objects.nextElement();
            return algorithmIdentifier2;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector asn1Vector = new EncodableVector(2);
        asn1Vector.addElement(this.parameters);
        asn1Vector.addElement(this.algorithm);
        DerSequence derSequence = new DerSequence(asn1Vector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
