package unnamed;

/**
 * Comb table of a point P for width w and d = ceil(combSize / w) teeth: entry i is P plus
 * 2^(j*d)*P for every bit j set in i; offset is P - 2^d*P, which cancels the d doubled copies of P.
 */
public final class FixedPointPrecomp implements ScalarPoint {
    public final int width;
    public final CurvePoint[] table;
    public final CurvePoint offset;

    public FixedPointPrecomp(int width, CurvePoint[] table, CurvePoint offset) {
        this.width = width;
        this.table = table;
        this.offset = offset;
    }

    public int getWidth() {
        return width;
    }

    public FixedPointPrecomp getLookupTable() {
        return this;
    }

    public CurvePoint lookup(int index) {
        return table[index];
    }

    public CurvePoint getOffset() {
        return offset;
    }
}
