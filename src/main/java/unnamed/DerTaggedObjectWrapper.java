/*
 * DER form of an ASN.1 tagged object; it returns itself as both its DER and its DL form. Its
 * length and its bytes follow the tagging mode. In explicit mode the inner object is written
 * whole, with its own tag, after the outer tag and a length. In implicit mode the inner object is
 * written without its own tag, and the outer tag takes its place.
 */
package unnamed;


public final class DerTaggedObjectWrapper extends Asn1TaggedObject {
    public DerTaggedObjectWrapper(int mode, int tagClass, int tagNo, Asn1Encodable obj) {
        super(mode, tagClass, tagNo, obj);
    }

    public DerTaggedObjectWrapper(boolean explicit, int tagNo, Asn1Encodable obj) {
        super(explicit, tagNo, obj);
    }

    @Override
    public final Asn1Primitive toDERObject() {
        return this;
    }

    @Override
    public final Asn1Primitive toDLObject() {
        return this;
    }

    @Override
    public final Asn1Sequence createConstructedSequence(Asn1Primitive obj) {
        // Sequences built around this object are also DER sequences.
        DerSequence derSequence = new DerSequence(obj);
        derSequence.cachedLength = -1;
        return derSequence;
    }

    @Override
    public final boolean isConstructed() {
        // Explicit tagging always wraps the inner value, so the result is constructed; implicit
        // tagging takes the constructed bit from the inner DER form.
        return isExplicit() || obj.toASN1Primitive().toDERObject().isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag) {
        Asn1Primitive primitive = obj.toASN1Primitive().toDERObject();
        boolean isExplicit = isExplicit();
        int length = primitive.encodedLength(isExplicit);
        // For example, explicit mode with a 10-byte inner encoding gives 10 plus
        // lengthOctetCount(10). Implicit mode gives the inner length without its tag.
        int encodedLength = isExplicit ? length + StreamEncoderHolder.lengthOctetCount(length) : length;
        return withTag ? encodedLength + StreamEncoderHolder.tagOctetCount(this.tagNo) : encodedLength;
    }

    @Override
    public final void encodeTo(StreamEncoderHolder out, boolean withTag) {
        Asn1Primitive primitive = obj.toASN1Primitive().toDERObject();
        boolean isExplicit = isExplicit();
        if (withTag) {
            int tag = this.tagClass;
            if (isExplicit || primitive.isConstructed()) {
                // 0x20 marks a constructed encoding.
                tag |= 32;
            }
            out.writeTagAndLength(tag, this.tagNo);
        }
        if (isExplicit) {
            // Only explicit mode writes a length here, and that length includes the inner tag,
            // matching what encodedLength adds.
            out.writeRawVarint32(primitive.encodedLength(true));
        }
        primitive.encodeTo(out.createCodedWriter(), isExplicit);
    }
}
