/*
 * Pairs an algorithm OID looked up by name with a curve OID chosen from markers in that name.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class CurveParameterSpec2 implements AlgorithmParameterSpec {
    public final ASN1ObjectIdentifier algorithmOid;
    public final ASN1ObjectIdentifier curveOid;

    public CurveParameterSpec2(String algorithmName) {
        this.algorithmOid = OidNames.getOid(algorithmName);
        // indexOf > 0 needs the marker after the first character, so a name that starts with
        // 12-512 gets the default OID. 12-512 is checked before 12-256.
        this.curveOid = algorithmName.indexOf("12-512") > 0 ? Oid2012Constants.oid512 : algorithmName.indexOf("12-256") > 0 ? Oid2012Constants.oid256 : OidConstants.defaultOid;
    }
}
