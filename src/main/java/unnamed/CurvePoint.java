package unnamed;

/** The point class every curve makes; type is the tag the making curve or table passes. */
public class CurvePoint extends CurvePoint2 {
    public final int type;

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, int type) {
        this(curve, x, y, null, type);
    }

    public CurvePoint(Curve curve, FieldElement x, FieldElement y, FieldElement[] zs, int type) {
        super(curve, x, y, zs);
        this.type = type;
    }
}
