/*
 * Exposes the public delegate integer as this object's ASN.1 primitive form.
 */
package unnamed;

public final class DelegatingPrimitive extends Asn1ObjectBase
{
    public Asn1Integer delegate;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return delegate;
    }
}
