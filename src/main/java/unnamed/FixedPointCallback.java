/*
 * Supplies a point's comb precomputation through apply, which keeps an existing FixedPointPrecomp
 * that is at least this wide. Otherwise it builds a new table from width base points, each d
 * doublings after the previous one.
 */
package unnamed;

/** Builds (or keeps, if wide enough) the comb table of point p under "bc_fixed_point". */
public final class FixedPointCallback implements PointTransformation {
    public final int width;
    public final Curve curve;
    public final CurvePoint p;

    public FixedPointCallback(int width, Curve curve, CurvePoint p) {
        this.width = width;
        this.curve = curve;
        this.p = p;
    }

    @Override
    public ScalarPoint apply(ScalarPoint existing) {
        if (existing instanceof FixedPointPrecomp && ((FixedPointPrecomp) existing).width >= width) {
            return existing;
        }
        // d is the comb spacing, ceil(combSize / width); for example, combSize 256 and width 5
        // give d = 52.
        int d = (FixedPointUtils.combSize(curve) + width - 1) / width;
        CurvePoint[] pow2 = new CurvePoint[width];
        pow2[0] = p;
        for (int i = 1; i < width; i++) {
            pow2[i] = pow2[i - 1].timesPow2(d);
        }
        CurvePoint[] table = new CurvePoint[1 << width];
        table[0] = p;
        for (int i = 1; i < table.length; i++) {
            int low = Integer.numberOfTrailingZeros(i);
            // Clearing i's lowest set bit reuses an earlier entry; for example, entry 6 is entry 4
            // plus pow2[1].
            table[i] = table[i & (i - 1)].add(pow2[low]);
        }
        return new FixedPointPrecomp(width, table, p.add(pow2[1].negate()));
    }
}
