/*
 * Parses a three-element encoded sequence into a certificate. Element 0 goes through
 * NativeTbsCertificate, element 1 becomes the signature AlgorithmIdentifier, and element 2 goes
 * through Validity. The sequence itself is kept as the encoded form. fromObject returns an
 * existing Certificate2 unchanged and returns null for null.
 */
package unnamed;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class Certificate2 extends EncodableBase {
    public EncodedSequence sequence;
    public NativeTbsCertificate serialNumber;
    public AlgorithmIdentifier signatureAlgorithm;
    public Validity validity;

    public static Certificate2 fromObject(Object obj) {
        if (obj instanceof Certificate2) {
            return (Certificate2) obj;
        }
        if (obj != null) {
            EncodedSequence instance = EncodedSequence.getInstance(obj);
            Certificate2 certificate2 = new Certificate2();
            certificate2.sequence = instance;
            // The size is checked before any element is parsed, so a two- or four-element sequence
            // throws IllegalArgumentException.
            if (instance.size() != 3) {
                throw new IllegalArgumentException("sequence wrong size for a certificate");
            }
            certificate2.serialNumber = NativeTbsCertificate.getInstance(instance.getObjectAt(0));
            certificate2.signatureAlgorithm = AlgorithmIdentifier.h(instance.getObjectAt(1));
            certificate2.validity = Validity.getInstance(instance.getObjectAt(2));
            return certificate2;
        }
        return null;
    }

    @Override
    public final EncodablePrimitive toASN1Primitive() {
        return this.sequence;
    }
}
