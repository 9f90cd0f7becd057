package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.BERTags;

public final class ContextTaggedObject
    extends Asn1TaggedObject
{
    public ContextTaggedObject(
        int baseTag,
        int contextOrTagNumber,
        int tagNumber,
        ASN1Encodable obj)
    {
        super(baseTag, contextOrTagNumber, tagNumber, obj);
    }

    public ContextTaggedObject(boolean explicit, int tagNo, ASN1Encodable obj)
    {
        super(explicit, tagNo, obj);
    }

    @Override
    public final boolean isConstructed()
    {
        // An explicit tag always wraps its content, so it is constructed; an implicit one takes
        // the flag from the inner primitive.
        return isExplicit() || obj.toPrimitive().isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag)
    {
        Asn1Primitive primitive = obj.toPrimitive();

        boolean explicit = isExplicit();

        int length = primitive.encodedLength(explicit);
        if (explicit)
        {
            // These 3 bytes are the 0x80 indefinite-length marker and the two zero end-of-contents
            // bytes that encode writes; change both together.
            length += 3;
        }

        return length + (withTag ? StreamEncoderHolder.computeVarintLength(tagNo) : 0);
    }

    @Override
    public final void encode(StreamEncoderHolder out, boolean withTag)
    {
        Asn1Primitive primitive = obj.toPrimitive();

        boolean explicit = isExplicit();

        if (withTag)
        {
            int flags = tagClass;

            if (explicit || primitive.isConstructed())
            {
                flags |= BERTags.CONSTRUCTED;
            }

            out.writeTagAndLength(flags, tagNo);
        }

        // Explicit form wraps the inner object, with its own tag, in an indefinite-length frame;
        // implicit form writes the content without the inner tag.
        if (explicit)
        {
            out.writeRawByte(0x80);
            primitive.encode(out, true);
            out.writeRawByte(0);
            out.writeRawByte(0);
        }
        else
        {
            primitive.encode(out, false);
        }
    }

    @Override
    public final Asn1Sequence getObject(Asn1Primitive baseObject)
    {
        return new TaggedObjectWriter(baseObject);
    }
}
