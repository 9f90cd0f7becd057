package unnamed;

/**
 * Sequence of two encodable elements.
 */
public final class ChainedWorkRequest
        extends Asn1ObjectBase {
    public WorkStep firstStep;
    public WorkStep secondStep;


    /**
     * produce an object suitable for an ASN1OutputStream.
     *
     * @return Asn1Primitive
     */
    @Override
    public Asn1Primitive toASN1Primitive() {
        EncodableVector asn1EncodableVector = new EncodableVector(2);

        asn1EncodableVector.addElement(firstStep);
        asn1EncodableVector.addElement(secondStep);

        DerSequence sequence = new DerSequence(asn1EncodableVector, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
