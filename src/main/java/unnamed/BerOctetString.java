/*
 * Passes the octets unchanged to Asn1OctetStringHolder, adding no other behaviour.
 */
package unnamed;

/** BER OCTET STRING. */
public class BerOctetString extends Asn1OctetStringHolder {
    public BerOctetString(byte[] octets) {
        super(octets);
    }
}
