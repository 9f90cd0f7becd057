package unnamed;

public final class FixedPointUtils {
    /** Bits a fixed-point comb covers: those of the curve order, else the field size plus one. */
    public static int combSize(Curve curve) {
        return curve.order == null ? curve.getFieldSize() + 1 : curve.order.bitLength();
    }
}
