/*
 * ASN.1 object that encodes its integer and octet string fields as a two-element sequence.
 */
package unnamed;

public final class ChainProvider extends Asn1ObjectBase {
    public Asn1Integer first;
    public Asn1OctetStringHolder second;

    @Override
    public final Asn1Primitive createChain() {
        Asn1ElementVector vector = new Asn1ElementVector(2);
        // The second field is added first, so the encoded order is the octet string followed by
        // the integer.
        vector.addElement(this.second);
        vector.addElement(this.first);
        EncodedSequence sequence = new EncodedSequence(vector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
