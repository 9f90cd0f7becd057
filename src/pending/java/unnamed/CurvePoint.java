package unnamed;

/** A point built directly by the tables and multipliers; type is the maker's tag (0 plain, 17/18 sect571 tables, 4 generic). */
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
