/*
 * ASN.1 sequence in DL form that writes the sequence tag, its content length and then each
 * element. The content length is the sum of the elements' encoded lengths in DL form, computed
 * once and cached in contentLength. encodeTo, encodedLength and calculateContentLength all share
 * that cache. The to* methods wrap the same elements or contents in other holder types.
 */
package unnamed;


public final class DerSequence2 extends Asn1Sequence {
    /**
     * -1 means the length has not been computed yet; once set it is reused, so the elements must
     * not change afterwards.
     */
    public int contentLength = -1;

    public DerSequence2() {
    }

    public final int calculateContentLength() {
        if (this.contentLength < 0) {
            int length = this.elements.length;
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                // Each element counts with its tag and length bytes, measured on its DL form.
                i += this.elements[i2].toASN1Primitive().toDLObject().encodedLength(true);
            }
            this.contentLength = i;
        }
        return this.contentLength;
    }

    @Override
    public final void encodeTo(StreamEncoderHolder streamEncoderHolder, boolean z) {
        // 48 is the universal SEQUENCE tag with the constructed bit set.
        streamEncoderHolder.writeTag(48, z);
        Asn1Container createCodedStream = streamEncoderHolder.createCodedStream();
        int length = this.elements.length;
        // Small sequences are converted once and the length is computed from the converted elements.
        if (this.contentLength < 0 && length <= 16) {
            // With no cached length and at most 16 elements, each element is converted once and
            // used both for the length and for the output.
            Asn1Primitive[] primitives = new Asn1Primitive[length];
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                Asn1Primitive dLObject = this.elements[i2].toASN1Primitive().toDLObject();
                primitives[i2] = dLObject;
                i += dLObject.encodedLength(true);
            }
            this.contentLength = i;
            streamEncoderHolder.writeRawVarint32(i);
            for (int i3 = 0; i3 < length; i3++) {
                createCodedStream.accept(primitives[i3]);
            }
            return;
        }
        // Otherwise the cached or freshly computed length is written and the elements are then
        // written through toASN1Primitive.
        streamEncoderHolder.writeRawVarint32(calculateContentLength());
        for (int i4 = 0; i4 < length; i4++) {
            createCodedStream.accept(this.elements[i4].toASN1Primitive());
        }
    }

    @Override
    public final int encodedLength(boolean z) {
        // Adds the tag and length bytes to the content length as
        // StreamEncoderHolder.computeSizeWithTag computes them.
        return StreamEncoderHolder.computeSizeWithTag(calculateContentLength(), z);
    }

    @Override
    public final Asn1Primitive toDLObject() {
        // Already in DL form, so the same instance is returned.
        return this;
    }

    public final BitStringBase toMutableForm() {
        // Joins the segments returned by getSegments into one DlBitString.
        return new DlBitString(ConstructedBitString.concatenate(getSegments()));
    }

    public final ConstructedSequenceBase toConstructedSequence() {
        return new EncodableSequence(false, this.elements);
    }

    public final SequenceParserImpl toIterator() {
        return new SequenceParserImpl(this, 1);
    }

    public final Asn1OctetStringHolder toStreamForm() {
        return new DerOctets(OctetUtils.toOctets(getContentBytes()), 0);
    }

    public DerSequence2(EncodableVector encodableVector) {
        super(encodableVector);
    }

    public DerSequence2(Asn1Encodable aSN1Encodable) {
        super(aSN1Encodable);
    }

    public DerSequence2(Asn1Encodable[] aSN1EncodableArr) {
        super(aSN1EncodableArr);
    }

    public DerSequence2(Asn1Encodable[] aSN1EncodableArr, int i) {
        super(aSN1EncodableArr, i);
    }
}
