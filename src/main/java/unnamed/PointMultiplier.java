/*
 * Computes k times P with a fixed-point comb. The point's precomputed table is fetched from, or
 * created in, the curve's cache under "bc_fixed_point". Each column of the scalar's bits then
 * selects one table entry, and the running sum is doubled once per column.
 */
package unnamed;

import java.math.BigInteger;

/** Point multiplier; kind 0, the one callers use, is the fixed-point comb over the point's cached table. */
public final class PointMultiplier {
    public final int kind;

    public PointMultiplier(int kind) {
        this.kind = kind;
    }

    public CurvePoint multiply(CurvePoint p, BigInteger k) {
        Curve curve = p.curve;
        BigInteger abs = k.abs();
        int bits = FixedPointUtils.combSize(curve);
        if (abs.bitLength() > bits) {
            throw new IllegalStateException("fixed-point comb doesn't support scalars larger than the curve order");
        }
        FixedPointPrecomp precomp = (FixedPointPrecomp) curve.getOrCreate(p, "bc_fixed_point", new FixedPointCallback(5, curve, p));
        int width = precomp.getWidth();
        // teeth is bits divided by width, rounded up. For example, 256 bits at width 5 gives 52
        // teeth, so the scalar is padded to 260 bits.
        int teeth = (bits + width - 1) / width;
        int[] words = BigIntMath.toIntWords(width * teeth, abs);
        CurvePoint r = curve.getInfinity();
        for (int tooth = teeth - 1; tooth >= 0; tooth--) {
            int index = 0;
            for (int j = width - 1; j >= 0; j--) {
                int bit = j * teeth + tooth;
                // Bit j·teeth+tooth of |k| is read from word bit/32 at position bit%32 and becomes
                // bit j of the table index.
                index = (index << 1) | ((words[bit >>> 5] >>> (bit & 0x1f)) & 1);
            }
            r = r.twice().add(precomp.lookup(index));
        }
        r = r.add(precomp.getOffset());
        // The comb works on |k| only, so a negative scalar is handled by negating the finished
        // point.
        return k.signum() < 0 ? r.negate() : r;
    }
}
