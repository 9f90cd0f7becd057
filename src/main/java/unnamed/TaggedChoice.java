/*
 * Turns a context-tagged object into this three-way choice, remembering the tag number and inner
 * value, and toASN1Primitive wraps that value back under the same number. getInstance is the way
 * in; the fields are filled only there.
 */
package unnamed;

/** A choice read from a context tag: tags 0 and 2 hold data, tag 1 a sequence; encoded back under its tag, implicitly. */
public final class TaggedChoice extends Asn1ObjectBase {
    public int tag;
    public Asn1ObjectBase value;

    public static TaggedChoice getInstance(Asn1Encodable obj) {
        // Null comes back as null, and an existing choice is returned itself rather than rebuilt.
        if (obj == null || obj instanceof TaggedChoice) {
            return (TaggedChoice) obj;
        }
        if (!(obj instanceof Asn1TaggedObject)) {
            throw new IllegalArgumentException("unknown object in factory: " + obj.getClass().getName());
        }
        Asn1TaggedObject tagged = (Asn1TaggedObject) obj;
        TaggedChoice choice = new TaggedChoice();
        switch (tagged.tagNo) {
            case 0:
            case 2:
                choice.value = tagged.getBaseObject(false);
                break;
            case 1:
                choice.value = Asn1Sequence.TYPE.fromTagged(tagged, false);
                break;
            default:
                // Any other tag number, e.g. 3, is rejected, so tag always ends up 0, 1 or 2.
                throw new IllegalArgumentException("Unknown tag encountered: " + PaymentUtils.formatLogHeader(tagged.tagClass, tagged.tagNo));
        }
        // The choice is set only after its value was read, so a failed parse never returns a
        // half-filled choice.
        choice.tag = tagged.tagNo;
        return choice;
    }

    @Override
    public Asn1Primitive toASN1Primitive() {
        return new DerTaggedObjectWrapper(false, tag, value);
    }
}
