package unnamed;

/** BER SET: unsorted, written with an indefinite length. */
public class BerSet extends ConstructedSequenceBase {
    public BerSet(Asn1Encodable[] elements) {
        super(false, elements);
    }

    /** Tag, 0x80, the elements, then the two end-of-contents bytes. */
    public static int indefiniteLength(Asn1Encodable[] elements, boolean withTag) {
        int n = withTag ? 4 : 3;
        for (Asn1Encodable e : elements) n += e.toASN1Primitive().encodedLength(true);
        return n;
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        out.writeTaggedElements(withTag, 49, elements);
    }

    @Override
    public int encodedLength(boolean withTag) {
        return indefiniteLength(elements, withTag);
    }
}
