/*
 * Encodes a SEQUENCE by writing a tag and the content length, then each element in DER form. The
 * content length is summed once and cached.
 */
package unnamed;

/** ASN.1 SEQUENCE in DER form: tag 0x30, definite length, then each element's DER encoding. */
public class DerSequence extends Asn1Sequence {
    /** Content length, -1 until computed. */
    public int cachedLength = -1;

    public DerSequence() {
    }

    public DerSequence(Asn1Encodable element) {
        super(element);
    }

    public DerSequence(EncodableVector vector) {
        super(vector);
    }

    // the int is the decompiled constructor marker
    public DerSequence(EncodableVector vector, int i) {
        super(vector);
    }

    public DerSequence(Asn1Encodable[] elements) {
        super(elements);
    }

    public DerSequence(Asn1Encodable[] elements, int i) {
        super(elements);
    }

    public int contentsLength() {
        // Each element's full DER size counts, its own tag and length included; later calls reuse
        // the cached total.
        if (cachedLength < 0) {
            int n = 0;
            for (Asn1Encodable e : elements) {
                n += e.toASN1Primitive().toDERObject().encodedLength(true);
            }
            cachedLength = n;
        }
        return cachedLength;
    }

    @Override
    public int encodedLength(boolean withTag) {
        // The total size comes from the cached content length through computeSizeWithTag.
        return StreamEncoderHolder.computeSizeWithTag(contentsLength(), withTag);
    }

    @Override
    public void encodeTo(StreamEncoderHolder out, boolean withTag) {
        // 48 is 0x30, the constructed SEQUENCE tag.
        out.writeTag(48, withTag);
        // The length goes before the contents, so contentsLength is worked out before any element
        // is written.
        out.writeRawVarint32(contentsLength());
        for (Asn1Encodable e : elements) {
            // Each element is written in DER with its own tag.
            e.toASN1Primitive().toDERObject().encodeTo(out, true);
        }
    }

    @Override
    public Asn1Primitive toDERObject() {
        // Already in DER form, so conversion returns this object.
        return this;
    }

    @Override
    public Asn1Primitive toDLObject() {
        return this;
    }
}
