/*
 * Holds one fixed ASN.1 object identifier constant for shared use.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    public static final ASN1ObjectIdentifier VENDOR_OID = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
