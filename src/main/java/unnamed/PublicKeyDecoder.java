package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/** Reads a Dilithium public key from the public key bits of a key info. */
public final class PublicKeyDecoder {
    /** The bits hold a sequence (rho, t1), an octet string with the encoding, or the raw encoding. */
    public static LatticeSignPublicKey decode(DilithiumVariant parameters, ASN1BitString publicKeyData) {
        try {
            ASN1Primitive obj = ASN1Primitive.fromByteArray(publicKeyData.getOctets());
            if (obj instanceof ASN1Sequence) {
                ASN1Sequence seq = ASN1Sequence.getInstance(obj);
                return new LatticeSignPublicKey(parameters, ASN1OctetString.getInstance(seq.getObjectAt(0)).getOctets(),
                        ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
            }
            return new LatticeSignPublicKey(parameters, ASN1OctetString.getInstance(obj).getOctets());
        } catch (Exception e) {
            return new LatticeSignPublicKey(parameters, publicKeyData.getOctets());
        }
    }
}
