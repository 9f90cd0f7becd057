package unnamed;

import org.bouncycastle.asn1.anssi.ANSSIObjectIdentifiers;
import org.bouncycastle.asn1.anssi.ANSSINamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.math.ec.ECPoint;

/** Registry entry of a named curve; kind 0 (the only one registered) is FRP256v1, read from the served library. */
public final class NamedCurveEntry extends CurveEntry {
    public final int kind;

    public NamedCurveEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public CurveHolder createParameters() {
        X9ECParameters p = ANSSINamedCurves.getByOID(ANSSIObjectIdentifiers.FRP256v1);
        FpCurve curve = new FpCurve(p.getCurve());
        ECPoint g = p.getG().normalize();
        return new CurveHolder(curve, curve.createPoint(g.getAffineXCoord().toBigInteger(), g.getAffineYCoord().toBigInteger()),
                p.getN(), p.getH(), p.getSeed());
    }
}
