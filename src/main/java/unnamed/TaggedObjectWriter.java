/*
 * Sequence whose BER form uses the constructed SEQUENCE tag 48 (0x30) with indefinite length, so
 * the content size is never written up front.
 */
package unnamed;

/** BER SEQUENCE: written with an indefinite length. */
public class TaggedObjectWriter extends Asn1Sequence {
    public TaggedObjectWriter() {
    }

    public TaggedObjectWriter(Asn1Encodable element) {
        super(element);
    }

    public TaggedObjectWriter(EncodableVector vector) {
        super(vector);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedElements(withTag, 48, elements);
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The length follows the indefinite-length rule of encodeTo, so the two methods must
        // change together.
        return BerSet.indefiniteLength(elements, withTag);
    }
}
