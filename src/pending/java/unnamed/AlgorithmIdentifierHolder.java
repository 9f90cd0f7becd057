/*
 * Wraps a BouncyCastle AlgorithmIdentifier built from an object identifier and optional
 * parameters, and toASN1Primitive delegates to it. The no-argument constructor leaves algorithmId
 * null, so the field must be set before encoding.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class AlgorithmIdentifierHolder extends EncodableBase {
    public AlgorithmIdentifier algorithmId;

    public AlgorithmIdentifierHolder(ASN1ObjectIdentifier aSN1ObjectIdentifier) {
        this.algorithmId = new AlgorithmIdentifier(aSN1ObjectIdentifier);
    }

    @Override
    public final EncodablePrimitive toASN1Primitive() {
        return this.algorithmId.d();
    }

    public AlgorithmIdentifierHolder(ASN1ObjectIdentifier aSN1ObjectIdentifier, EncodableValue encodableValue) {
        this.algorithmId = new AlgorithmIdentifier(aSN1ObjectIdentifier, encodableValue);
    }

    public AlgorithmIdentifierHolder() {
    }
}
