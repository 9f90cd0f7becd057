package unnamed;

import java.math.BigInteger;

/** EC domain: curve, base point G and its order n. */
public class EcDomainParams implements Asn1Object {
    public final Curve curve;
    public final CurvePoint generator;
    public final BigInteger order;

    public EcDomainParams(Curve curve, CurvePoint generator, BigInteger order) {
        this.curve = curve;
        this.generator = generator;
        this.order = order;
    }
}
