package unnamed;

/** The app's own ASN.1 objects: anything that gives its primitive form. */
public interface Asn1Encodable {
    Asn1Primitive toASN1Primitive();
}
