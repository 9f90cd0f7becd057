/*
 * ASN.1 object whose primitive form comes entirely from delegate, which must be set first.
 */
package unnamed;

public final class DelegatingCertHolder extends Asn1ObjectBase {
    public Asn1Encodable delegate;

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return delegate.toASN1Primitive();
    }
}
