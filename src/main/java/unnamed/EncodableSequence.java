/*
 * Encodes a list of ASN.1 elements as one constructed value with a definite length. The total
 * encoded length of the children is cached in contentLength, where -1 means not yet computed, and
 * every constructor starts it at -1. encodeTo writes the tag, then the length, then each child
 * after its toDLObject conversion. encodedLength and encodeTo both go through the same cache, so
 * whichever runs first fixes the length that later calls reuse.
 */
package unnamed;


public final class EncodableSequence extends ConstructedSequenceBase
{
    public int contentLength;

    public EncodableSequence()
    {
        super();
        this.contentLength = -1;
    }

    public EncodableSequence(Asn1Encodable asn1Encodable)
    {
        super(asn1Encodable);
        this.contentLength = -1;
    }

    public EncodableSequence(EncodableVector elementVector, boolean b)
    {
        super(elementVector, b);
        this.contentLength = -1;
    }

    public EncodableSequence(Asn1Encodable asn1Encodable, int i)
    {
        super(asn1Encodable);
        this.contentLength = -1;
    }

    public EncodableSequence(final boolean b, final Asn1Encodable[] array)
    {
        super(b, array);
        this.contentLength = -1;
    }

    public EncodableSequence(final Asn1Encodable[] array)
    {
        super(array);
        this.contentLength = -1;
    }

    @Override
    public final void encodeTo(final StreamEncoderHolder encoder, final boolean b) {
        encoder.writeTag(0x31, b);
        final ASN1Appender codedWriter = encoder.createCodedWriter();
        final Asn1Encodable[] elements = this.elements;
        final int length = elements.length;
        // Small sequences with an unknown length keep the converted children to avoid converting twice
        if (this.contentLength < 0 && length <= 16) {
            final Asn1Primitive[] array = new Asn1Primitive[length];
            int n = 0;
            for (int i = 0; i < length; ++i) {
                final Asn1Primitive dlObject = elements[i].toASN1Primitive().toDLObject();
                array[i] = dlObject;
                n += dlObject.encodedLength(true);
            }
            // Caching the sum here lets later encodedLength or computeContentLength calls skip
            // walking the children again.
            this.contentLength = n;
            encoder.writeRawVarint32(n);
            for (int j = 0; j < length; ++j) {
                array[j].encodeTo(codedWriter, true);
            }
        }
        else {
            // This branch runs when the length is already cached or there are more than 16
            // elements. Each child is converted again as it is written.
            encoder.writeRawVarint32(this.computeContentLength());
            for (int k = 0; k < length; ++k) {
                elements[k].toASN1Primitive().toDLObject().encodeTo(codedWriter, true);
            }
        }
    }

    @Override
    public final int encodedLength(final boolean b) {
        // The cached content length and the flag b are handed to computeSizeWithTag to give the
        // full size.
        return StreamEncoderHolder.computeSizeWithTag(this.computeContentLength(), b);
    }

    @Override
    public final Asn1Primitive toDERObject() {
        return this;
    }

    @Override
    public final Asn1Primitive toDLObject() {
        // A sequence that already has an encoding returns itself rather than the parent's
        // conversion.
        if (this.encoding != null) {
            return this;
        }
        return super.toDLObject();
    }

    public final int computeContentLength() {
        int contentLength = this.contentLength;
        // Computed once and then kept. For example, children encoding to 3 and 5 bytes store 8,
        // and later calls return 8 without reading elements.
        if (this.contentLength < 0) {
            final Asn1Encodable[] elements = this.elements;
            contentLength = 0;
            for (int length = elements.length, i = 0; i < length; ++i) {
                contentLength += elements[i].toASN1Primitive().toDLObject().encodedLength(true);
            }
            this.contentLength = contentLength;
        }
        return contentLength;
    }
}
