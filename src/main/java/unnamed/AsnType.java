package unnamed;

/** A universal ASN.1 type (Java class and universal tag number); reads that type out of a tagged object. */
public class AsnType {
    public final Class<?> javaClass;
    public final int tagNumber;

    public AsnType(Class<?> javaClass, int tagNumber) {
        this.javaClass = javaClass;
        this.tagNumber = tagNumber;
    }

    public Asn1Primitive fromTagged(Asn1TaggedObject tagged, boolean explicit) {
        Asn1Primitive p = tagged.getBaseObject(explicit);
        if (!explicit && !javaClass.isInstance(p) && p instanceof Asn1OctetStringHolder) {
            p = fromImplicitPrimitive((Asn1OctetStringHolder) p);
        }
        if (!javaClass.isInstance(p)) {
            throw new IllegalStateException("unexpected object: " + p.getClass().getName());
        }
        return p;
    }

    /** An implicitly tagged primitive arrives as its content octets; types rebuild themselves from them. */
    public Asn1Primitive fromImplicitPrimitive(Asn1OctetStringHolder contents) {
        return contents;
    }
}
