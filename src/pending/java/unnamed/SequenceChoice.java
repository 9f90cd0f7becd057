/*
 * Wraps an ASN.1 sequence as an array of tagged general names, one per element in order, and
 * encodes that array back as a DER sequence.
 */
package unnamed;

/** A SEQUENCE of general names. */
public final class SequenceChoice extends Asn1ObjectBase {
    public final TaggedGeneralName[] names;

    public SequenceChoice(Asn1Sequence sequence) {
        names = new TaggedGeneralName[sequence.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = TaggedGeneralName.getInstance(sequence.getObjectAt(i));
        }
    }

    public static SequenceChoice getInstance(Object obj) {
        // Null and existing instances pass through unchanged; anything else is read as a sequence
        // and parsed element by element.
        if (obj == null || obj instanceof SequenceChoice) {
            return (SequenceChoice) obj;
        }
        return new SequenceChoice(Asn1Sequence.getInstance(obj));
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        return new DerSequence(names);
    }
}
