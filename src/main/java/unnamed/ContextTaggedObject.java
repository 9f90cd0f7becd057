/*
 * Encodes a context-tagged ASN.1 value. Explicit tagging is written in BER indefinite-length form:
 * the outer tag, a 0x80 length octet, the inner value with its own tag, then two zero
 * end-of-contents octets. encodedLength must count exactly the octets that encodeTo writes, so the
 * two change together.
 */
package unnamed;

import org.bouncycastle.asn1.BERTags;

public final class ContextTaggedObject
    extends Asn1TaggedObject
{
    public ContextTaggedObject(
        int baseTag,
        int contextOrTagNumber,
        int tagNumber,
        Asn1Encodable obj)
    {
        super(baseTag, contextOrTagNumber, tagNumber, obj);
    }

    public ContextTaggedObject(boolean explicit, int tagNo, Asn1Encodable obj)
    {
        super(explicit, tagNo, obj);
    }

    @Override
    public final boolean isConstructed()
    {
        // Explicit tagging always wraps its content, so it is constructed; implicit tagging takes
        // on the inner value's form.
        return isExplicit() || obj.toASN1Primitive().isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        Asn1Primitive primitive = obj.toASN1Primitive();

        boolean explicit = isExplicit();

        int length = primitive.encodedLength(explicit);
        if (explicit)
        {
            // The 3 octets are the 0x80 marker and the two trailing zeros. The inner length
            // already includes the inner tag, because explicit is passed as withTag. For example,
            // a 5-octet inner encoding gives 8 before the outer tag is added.
            length += 3;
        }

        return length + (withTag ? StreamEncoderHolder.tagOctetCount(tagNo) : 0);
    }

    @Override
    public final void encodeTo(StreamEncoderHolder out, boolean withTag)
    {
        Asn1Primitive primitive = obj.toASN1Primitive();

        boolean explicit = isExplicit();

        if (withTag)
        {
            int flags = tagClass;

            // The constructed bit follows the same rule as isConstructed, so the tag flags agree
            // with that method.
            if (explicit || primitive.isConstructed())
            {
                flags |= BERTags.CONSTRUCTED;
            }

            out.writeTagAndLength(flags, tagNo);
        }

        if (explicit)
        {
            out.writeRawByte(0x80);
            primitive.encodeTo(out, true);
            out.writeRawByte(0);
            out.writeRawByte(0);
        }
        else
        {
            primitive.encodeTo(out, false);
        }
    }

    @Override
    public final Asn1Sequence createConstructedSequence(Asn1Primitive baseObject)
    {
        return new TaggedObjectWriter(baseObject);
    }
}
