/*
 * Wraps a Bouncy Castle AlgorithmIdentifier built from an object identifier and parameters, and
 * produces its ASN.1 encoding by delegating to that object.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmIdentifierWrapper extends Asn1ObjectBase {
    public AlgorithmIdentifier algorithmIdentifier;

    public AlgorithmIdentifierWrapper(ASN1ObjectIdentifier identifier, Asn1ObjectBase parameters) {
        algorithmIdentifier = new AlgorithmIdentifier(identifier, parameters);
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return algorithmIdentifier.toASN1Primitive();
    }

    /**
     * Leaves algorithmIdentifier null, so toASN1Primitive throws NullPointerException until the
     * field is set.
     */
    public AlgorithmIdentifierWrapper() {}
}
