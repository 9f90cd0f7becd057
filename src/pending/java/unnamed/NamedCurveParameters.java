/*
 * Curve parameters tied to a named-curve identifier plus hash and cipher identifiers. The
 * constructor copies the curve values from existing parameters and rejects a named identifier that
 * fails the check against theirs.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class NamedCurveParameters extends EcNamedParams {
    public final ASN1ObjectIdentifier namedCurve;
    public final ASN1ObjectIdentifier hashOid;
    public final ASN1ObjectIdentifier cipherOid;

    public NamedCurveParameters(EcNamedParams publicKeyParams, ASN1ObjectIdentifier namedCurveOid, ASN1ObjectIdentifier hashOid, ASN1ObjectIdentifier cipherOid) {
        super(publicKeyParams.curve, publicKeyParams.generator, publicKeyParams.order, publicKeyParams.cofactor, ByteUtils2.cloneBytes(publicKeyParams.seed));
        ASN1ObjectIdentifier expected = publicKeyParams.curveOid;
        this.curveOid = namedCurveOid;
        // On a failed check construction throws IllegalArgumentException; curveOid has already
        // been set by then.
        if (namedCurveOid.m(expected)) {
            this.namedCurve = namedCurveOid;
            this.hashOid = hashOid;
            this.cipherOid = cipherOid;
        } else {
            throw new IllegalArgumentException("named parameters do not match publicKeyParamSet value");
        }
    }
}
