/*
 * A final FalconKeyFactory subclass whose constructor only passes an ASN.1 object identifier on.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class Asn1OidWrapper extends FalconKeyFactory {
    public Asn1OidWrapper(ASN1ObjectIdentifier oid) {
        super(oid);
    }
}
