/*
 * Mutable holder pairing an ASN.1 object identifier with a version and two byte arrays.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class Asn1KeyInfo implements DerivationParams {
    public ASN1ObjectIdentifier objectId;
    public int version;
    public byte[] privateData;
    public byte[] publicData;
}
