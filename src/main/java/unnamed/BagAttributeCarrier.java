/*
 * Contract for objects that store ASN.1 attributes keyed by object identifier, with get, set and
 * key enumeration.
 */
package unnamed;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface BagAttributeCarrier {
    ASN1Encodable getBagAttribute(ASN1ObjectIdentifier oid);

    Enumeration getBagAttributeKeys();

    void setBagAttribute(ASN1ObjectIdentifier oid, ASN1Encodable attribute);
}
