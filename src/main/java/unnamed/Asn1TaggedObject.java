/*
 * Represents an ASN.1 value under a tag class and number, recording whether the tagging was
 * declared or came from parsing. isExplicit folds the four explicitness codes into one flag, which
 * equality and hashing use. getBaseObject checks a requested reading against that flag. It then
 * hands back the inner object or, for a parsed explicit tag read implicitly, a sequence built by
 * the subclass.
 */
package unnamed;

/**
 * ASN.1 tagged object. explicitness: 1 declared explicit, 2 declared implicit, 3 parsed explicit,
 * 4 parsed implicit (obj then holds the contents as a sequence).
 */
public abstract class Asn1TaggedObject extends Asn1Primitive {
    public final int explicitness;
    public final int tagClass;
    public final int tagNo;
    public final Asn1Encodable obj;

    public Asn1TaggedObject(int explicitness, int tagClass, int tagNo, Asn1Encodable obj) {
        this.explicitness = explicitness;
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.obj = obj;
    }

    public Asn1TaggedObject(boolean explicit, int tagNo, Asn1Encodable obj) {
        // Tag class 128 is the context-specific class.
        this(explicit ? 1 : 2, 128, tagNo, obj);
    }

    public static Asn1TaggedObject getInstance(Object obj) {
        if (obj == null || obj instanceof Asn1TaggedObject) {
            return (Asn1TaggedObject) obj;
        }
        if (obj instanceof Asn1Encodable && ((Asn1Encodable) obj).toASN1Primitive() instanceof Asn1TaggedObject) {
            return (Asn1TaggedObject) ((Asn1Encodable) obj).toASN1Primitive();
        }
        if (obj instanceof byte[]) {
            return (Asn1TaggedObject) fromByteArray((byte[]) obj);
        }
        throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
    }

    public boolean isExplicit() {
        // Codes 1 and 3 are explicit; 2 and 4 are implicit.
        return explicitness == 1 || explicitness == 3;
    }

    public Asn1Primitive getObject() {
        return obj.toASN1Primitive();
    }

    /** The tagged contents read explicitly (the inner object) or implicitly (as this type's universal form). */
    public Asn1Primitive getBaseObject(boolean explicit) {
        // A mismatch is allowed only for a parsed explicit tag read implicitly. With code 3 and
        // explicit false the check passes and the inner object is wrapped by
        // createConstructedSequence. Code 4 read explicitly, or a declared tag read the other way,
        // throws.
        if (explicit != isExplicit() && (explicitness == 1 || explicitness == 2 || explicit)) {
            throw new IllegalStateException("object implicit - explicit expected.");
        }
        Asn1Primitive p = obj.toASN1Primitive();
        return !explicit && explicitness == 3 ? createConstructedSequence(p) : p;
    }

    public abstract Asn1Sequence createConstructedSequence(Asn1Primitive obj);

    @Override
    public boolean asn1Equals(Asn1Primitive other) {
        if (!(other instanceof Asn1TaggedObject)) {
            return false;
        }
        Asn1TaggedObject t = (Asn1TaggedObject) other;
        return tagNo == t.tagNo && tagClass == t.tagClass && isExplicit() == t.isExplicit()
            && obj.toASN1Primitive().equalsPrimitive(t.obj.toASN1Primitive());
    }

    @Override
    public int hashCode() {
        // Mixes class, number, explicitness and the inner hash with XOR, using the same fields
        // asn1Equals compares.
        return (tagClass * 7919 ^ tagNo) ^ (isExplicit() ? 15 : 240) ^ obj.toASN1Primitive().hashCode();
    }
}
