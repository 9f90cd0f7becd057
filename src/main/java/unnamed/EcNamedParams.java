package unnamed;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** EC domain parameters that also carry cofactor, seed and the OID of the named curve. */
public class EcNamedParams extends EcDomainParams {
    public final BigInteger cofactor;
    public final byte[] seed;
    public ASN1ObjectIdentifier curveOid;

    public EcNamedParams(Curve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        super(curve, generator, order);
        this.cofactor = cofactor;
        this.seed = seed;
    }

    public EcNamedParams(CurveHolder holder) {
        this(holder.curve, holder.generator, holder.order, holder.cofactor, holder.seed);
    }
}
