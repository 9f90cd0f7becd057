/*
 * Describes a binary field GF(2^degree) by its degree and a reduction polynomial packed as an int
 * bit mask. It provides exponentiation by a fixed power, a range check for elements, equality on
 * both fields and a readable polynomial form.
 */
package unnamed;

public final class GF2mField {
    public int degree;
    public int polynomial;

    /**
     * Computes x to the power 2^degree - 2 by square-and-multiply with PageTracker.multiplyMod.
     * Degree 3 gives exponent 6, binary 110, so bits 1 and 2 multiply in x^2 and x^4 for x^6.
     * Degree 1 gives exponent 0, which returns 1.
     */
    public final int pow(int x) {
        int exponent = (1 << this.degree) - 2;
        int pp = this.polynomial;
        if (exponent == 0 || x == 1) {
            return 1;
        }
        if (x == 0) {
            return 0;
        }
        if (exponent < 0) {
            x = pow(x);
            exponent = -exponent;
        }
        int result = 1;
        while (exponent != 0) {
            if ((exponent & 1) == 1) {
                result = PageTracker.multiplyMod(result, x, pp);
            }
            exponent >>>= 1;
            x = PageTracker.multiplyMod(x, x, pp);
        }
        return result;
    }

    /**
     * Degree 31 is handled on its own because 1 << 31 overflows to a negative int. Otherwise valid
     * elements run from 0 to 2^degree - 1, which is 0 to 7 for degree 3.
     */
    public final boolean isInRange(int terms) {
        int i = this.degree;
        if (i == 31) {
            return terms >= 0;
        }
        return terms >= 0 && terms < (1 << i);
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof GF2mField)) {
            GF2mField that = (GF2mField) other;
            if (this.degree == that.degree && this.polynomial == that.polynomial) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes on the polynomial only, which stays consistent with equals because equals
        // requires the polynomial to match.
        return this.polynomial;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Finite Field GF(2^");
        builder.append(this.degree);
        builder.append(") = GF(2)[X]/<");
        int pp = this.polynomial;
        String sbStr = "";
        if (pp == 0) {
            sbStr = "0";
        } else {
            // Each set bit becomes a term: bit 0 is written as 1 and bit k as +x^k. For example,
            // 0b1011 renders as 1+x^1+x^3.
            if ((((byte) pp) & 1) == 1) {
                sbStr = "1";
            }
            int remaining = pp >>> 1;
            int power = 1;
            while (remaining != 0) {
                if ((((byte) remaining) & 1) == 1) {
                    sbStr = sbStr + "+x^" + power;
                }
                remaining >>>= 1;
                power++;
            }
        }
        return CodeUtils.appendTwo(builder, sbStr, "> ");
    }
}
