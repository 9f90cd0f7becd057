/*
 * ASN.1 value holding two required object identifiers and an optional third. It is read from and
 * written as a DER sequence of two or three OIDs in order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidPair extends Asn1ObjectBase {
    public ASN1ObjectIdentifier firstOid;
    public ASN1ObjectIdentifier secondOid;
    public ASN1ObjectIdentifier thirdOid;

    public OidPair() {
    }

    public OidPair(ASN1ObjectIdentifier oid1, ASN1ObjectIdentifier oid2) {
        this.firstOid = oid1;
        this.secondOid = oid2;
        this.thirdOid = null;
    }

    public OidPair(ASN1ObjectIdentifier oid1, ASN1ObjectIdentifier oid2, ASN1ObjectIdentifier oid3) {
        this.firstOid = oid1;
        this.secondOid = oid2;
        this.thirdOid = oid3;
    }

    /**
     * Returns an existing OidPair as is and null for null. Otherwise it parses a sequence:
     * elements 0 and 1 are cast to OIDs, and element 2 is read only when the size exceeds 2.
     * Elements past the third are ignored, and a non-OID element throws ClassCastException.
     */
    public static OidPair getInstance(Object obj) {
        if (obj instanceof OidPair) {
            return (OidPair) obj;
        }
        if (obj != null) {
            Asn1Sequence seq = Asn1Sequence.getInstance(obj);
            OidPair op = new OidPair();
            op.firstOid = (ASN1ObjectIdentifier) seq.getObjectAt(0);
            op.secondOid = (ASN1ObjectIdentifier) seq.getObjectAt(1);
            if (seq.size() > 2) {
                op.thirdOid = (ASN1ObjectIdentifier) seq.getObjectAt(2);
            }
            return op;
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        // Capacity 3 matches the largest form. The third OID is added only when set, so a pair
        // from the two-argument constructor encodes as two elements.
        Asn1ElementVector v = new Asn1ElementVector(3);
        v.addElement(this.firstOid);
        v.addElement(this.secondOid);
        ASN1ObjectIdentifier asn1ObjectIdentifier = this.thirdOid;
        if (asn1ObjectIdentifier != null) {
            v.addElement(asn1ObjectIdentifier);
        }
        DerSequence der = new DerSequence(v, 0);
        der.cachedLength = -1;
        return der;
    }
}
