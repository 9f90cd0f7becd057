package unnamed;

import java.math.BigInteger;

/** Parameters of a named curve: the curve, its base point G, the order n of G, the cofactor h and the seed. */
public class CurveHolder {
    public final Curve curve;
    public final CurvePoint generator;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final byte[] seed;

    public CurveHolder(Curve curve, CurvePoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.generator = generator;
        this.order = order;
        this.cofactor = cofactor;
        this.seed = seed;
    }
}
