package unnamed;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

/** Classic McEliece public key sequence: the public matrix T. */
public class SixPartPublicKey {
    public byte[] matrix;

    public static SixPartPublicKey getInstance(Object o) {
        if (o instanceof SixPartPublicKey) {
            return (SixPartPublicKey) o;
        }
        SixPartPublicKey key = new SixPartPublicKey();
        key.matrix = ASN1OctetString.getInstance(ASN1Sequence.getInstance(o).getObjectAt(0)).getOctets();
        return key;
    }
}
