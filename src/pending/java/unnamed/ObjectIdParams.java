/*
 * ASN.1 pair of an object identifier and an octet-string parameter. It is built from a sequence or
 * from an identifier and raw bytes, and it encodes back to a DER sequence of the two in that
 * order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ObjectIdParams extends Asn1ObjectBase {
    public final ASN1ObjectIdentifier algorithmOid;
    public final Asn1OctetStringHolder parameters;

    public ObjectIdParams(Asn1Sequence originalElements) {
        // Only elements 0 and 1 are read; a sequence with fewer throws, and any extra elements are
        // ignored.
        this.algorithmOid = ASN1ObjectIdentifier.u(originalElements.getObjectAt(0));
        this.parameters = Asn1OctetStringHolder.getInstance(originalElements.getObjectAt(1));
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // The vector is sized for exactly the two fields, identifier first, which matches the
        // order the sequence constructor reads.
        EncodableVector elements = new EncodableVector(2);
        elements.addElement(this.algorithmOid);
        elements.addElement(this.parameters);
        DerSequence sequence = new DerSequence(elements, 0);
        sequence.cachedLength = -1;
        return sequence;
    }

    public ObjectIdParams(ASN1ObjectIdentifier oid, byte[] bytes) {
        this.algorithmOid = oid;
        this.parameters = new DerOctets(ByteUtils2.cloneBytes(bytes), 0);
    }
}
