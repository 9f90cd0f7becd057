/*
 * OidBase subclass built from an ASN.1 object identifier, adding no behavior.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class OidKey
        extends OidBase
{
    public OidKey(ASN1ObjectIdentifier oid)
    {
        super(oid);
    }
}
