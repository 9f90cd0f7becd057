/*
 * Encodes an object identifier followed by its parameters, wrapped in a tagged object with tag
 * number 0, as a two-element DER SEQUENCE.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidWithParameters extends Asn1ObjectBase {

    public ASN1ObjectIdentifier oid;
    public Asn1ObjectBase parameters;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        EncodableVector v = new EncodableVector(2);

        v.addElement(oid);
        v.addElement(new DerTaggedObjectWrapper(true, 0, parameters));

        DerSequence seq = new DerSequence(v, 0);
        seq.cachedLength = -1;
        return seq;
    }
}
