/*
 * Builds a lookup table of multiples of a fixed base point and stores it in a WpArrayHolder. An
 * input that is already a WpArrayHolder is returned unchanged. m_mode 0 selects primaryDigits, and
 * any other value selects secondaryDigits. Entry 0 is the base itself. Entry i comes from digit
 * row 2i+1, built by doubling and adding or subtracting the base, and the whole table is
 * normalized once at the end.
 */
package unnamed;

import java.math.BigInteger;

public final class PrecomputedMultiplier implements PointTransformation
{

    public final CurvePoint m_baseP;
    public final byte m_mode;

    public PrecomputedMultiplier(CurvePoint baseP, byte mode)
    {
        m_baseP = baseP;
        m_mode = mode;
    }

    @Override
    public final ScalarPoint apply(ScalarPoint point)
    {
        if (point instanceof WpArrayHolder)
        {
            return point;
        }
        WpArrayHolder multiplier = new WpArrayHolder();
        multiplier.entries = null;
        BigInteger order = WNafTables.order;
        CurvePoint base = m_baseP;
        AbstractPoint negated = base.negate();
        Curve curve = base.curve;
        CurvePoint negatedBase = (CurvePoint) negated;
        byte[][] digitTable;
        if (m_mode == 0)
        {
            digitTable = WNafTables.primaryDigits;
        }
        else
        {
            digitTable = WNafTables.secondaryDigits;
        }
        // Example: a table of 8 rows gives (8+1)>>>1 = 4 entries, and rows 3, 5 and 7 fill slots 1
        // to 3.
        int count = digitTable.length + 1 >>> 1;
        CurvePoint[] entries = new CurvePoint[count];
        entries[0] = base;
        int length = digitTable.length;
        for (int index = 3; index < length; index += 2)
        {
            int slot = index >>> 1;
            byte[] digits = digitTable[index];
            CurvePoint result = (CurvePoint) curve.getInfinity();
            int doublings = 0;
            // Walk the signed digits from the most significant end, doubling between non-zero digits
            for (int pos = digits.length - 1; pos >= 0; pos--)
            {
                // Every digit position adds one pending doubling. Pending doublings are applied
                // only when a non-zero digit adds the base or its negation.
                doublings++;
                byte digit = digits[pos];
                if (digit != 0)
                {
                    result = (CurvePoint) result.timesPow2(doublings).add(digit > 0 ? base : negatedBase);
                    doublings = 0;
                }
            }
            // Trailing zero digits leave doublings pending after the loop, and this applies them
            // to the result.
            if (doublings > 0)
            {
                result = result.timesPow2(doublings);
            }
            entries[slot] = result;
        }
        // All count entries are normalized in one call before the table is published on the
        // holder.
        curve.normalizeAll(entries, 0, count, null);
        multiplier.entries = entries;
        return multiplier;
    }
}
