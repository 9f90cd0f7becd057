/*
 * Wraps either a TaggedChoice or a SequenceChoice and fixes its ASN.1 primitive at construction.
 * toASN1Primitive returns that stored primitive each time. getInstance turns accepted inputs into
 * a TaggedObject and rejects everything else.
 */
package unnamed;


public final class TaggedObject extends Asn1ObjectBase
    implements PrimitiveProvider
{
    public final Asn1ObjectBase value;

    public final Asn1Primitive primitive;


    public TaggedObject(TaggedChoice taggedChoice)
    {
        value = taggedChoice;
        // A TaggedChoice is stored inside a new DerTaggedObjectWrapper, while a SequenceChoice
        // supplies its own primitive.
        primitive = new DerTaggedObjectWrapper(2, 128, 0, taggedChoice);
    }

    public TaggedObject(SequenceChoice other)
    {
        value = other;
        primitive = other.toASN1Primitive();
    }

    public static TaggedObject getInstance(Asn1Encodable obj)
    {
        // Null comes back as null, and an existing TaggedObject is returned as it is.
        if (obj == null || obj instanceof TaggedObject)
        {
            return (TaggedObject) obj;
        }
        else if (obj instanceof TaggedChoice)
        {
            return new TaggedObject(TaggedChoice.getInstance(obj));
        }
        else if (obj instanceof SequenceChoice)
        {
            return new TaggedObject(((SequenceChoice) obj));
        }
        else if (obj instanceof Asn1TaggedObject)
        {
            // A tagged input is read as a sequence, with false as the second argument, and is then
            // always treated as a TaggedChoice.
            Asn1Sequence otherName = Asn1Sequence.getInstance((Asn1TaggedObject) obj, false);
            return new TaggedObject(TaggedChoice.getInstance(otherName));
        }
        else if (obj instanceof Asn1Sequence)
        {
            return new TaggedObject(SequenceChoice.getInstance(obj));
        }
        // Any other input type throws IllegalArgumentException naming its class.
        throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
    }


    @Override
    public final Asn1Primitive toASN1Primitive()
    {
        return primitive;
    }
}
