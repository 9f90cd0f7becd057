/*
 * Models the ASN.1 NULL value: any two instances compare equal, they share one constant hash and
 * they print as NULL.
 */
package unnamed;

public abstract class Asn1Null extends Asn1Primitive {
    public static final AsnType TYPE = new AsnType(Asn1Null.class, 10);

    @Override
    public final boolean asn1Equals(Asn1Primitive aSN1Primitive) {
        return aSN1Primitive instanceof Asn1Null;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with asn1Equals, which treats every Asn1Null as equal.
        return -1;
    }

    @Override
    public final String toString() {
        return "NULL";
    }
}
