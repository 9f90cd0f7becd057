package unnamed;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

/** Kyber public key sequence: encoded t, then rho. */
public class ModulePublicKeyStructure {
    public byte[] encodedT;
    public byte[] rho;

    public static ModulePublicKeyStructure getInstance(Object o) {
        if (o instanceof ModulePublicKeyStructure) {
            return (ModulePublicKeyStructure) o;
        }
        ASN1Sequence seq = ASN1Sequence.getInstance(o);
        ModulePublicKeyStructure key = new ModulePublicKeyStructure();
        key.encodedT = ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets();
        key.rho = ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets();
        return key;
    }
}
