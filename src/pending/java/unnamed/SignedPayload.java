/*
 * Encodes its fields as a DER sequence. digestAlgorithms goes under tag 0 only when it is not
 * equal to ZERO. contentInfo is always written. crls goes under tag 2 only when it is set.
 */
package unnamed;

public final class SignedPayload extends Asn1ObjectBase {
    public static final Asn1Integer ZERO = new Asn1Integer(0L);
    public Asn1Integer digestAlgorithms;
    public DerSequence contentInfo;
    public CrlList crls;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector aSN1EncodableVector = new EncodableVector(4);
        Asn1Primitive asn1Primitive = this.digestAlgorithms;
        // digestAlgorithms must not be null, since equals is called on it. A value of 0 is left
        // out, which gives a sequence of one or two elements.
        if (!asn1Primitive.equals(ZERO)) {
            aSN1EncodableVector.addElement(new DerTaggedObjectWrapper(true, 0, asn1Primitive));
        }
        aSN1EncodableVector.addElement(this.contentInfo);
        CrlList crlList = this.crls;
        if (crlList != null) {
            aSN1EncodableVector.addElement(new DerTaggedObjectWrapper(true, 2, crlList));
        }
        DerSequence derSequence = new DerSequence(aSN1EncodableVector, 0);
        derSequence.cachedLength = -1;
        return derSequence;
    }
}
