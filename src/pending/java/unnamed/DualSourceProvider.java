/*
 * Encodes its two fields as a two-element sequence, with second placed ahead of first.
 */
package unnamed;

public final class DualSourceProvider extends ASN1Encodable2 {
    public IntegerPrimitive first;
    public ASN1Encodable3 second;

    @Override
    public final EncodedPrimitive createOutput() {
        ElementVector vec = new ElementVector(2);

        // second is added before first, so the output order is the reverse of the field order.
        vec.addElement(second);
        vec.addElement(first);
        SequenceNode sequence = new SequenceNode(vec, 0);
        sequence.cachedLength = -1;
        return sequence;
    }
}
