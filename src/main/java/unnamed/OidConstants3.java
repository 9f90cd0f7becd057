/*
 * Defines one shared object identifier, 1.3.6.1.4.1.3029.1.5.1, built once in a static initializer
 * for other code to branch from.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class OidConstants3 {
    public static final ASN1ObjectIdentifier baseOid;

    static {
        // Each branch call appends one arc, so the three calls extend the root by .1, .5 and .1 in
        // that order.
        ASN1ObjectIdentifier obj = new ASN1ObjectIdentifier("1.3.6.1.4.1.3029");
        ASN1ObjectIdentifier obj2 = obj.branch("1");
        ASN1ObjectIdentifier obj3 = obj2.branch("5");
        baseOid = obj3.branch("1");
    }
}
