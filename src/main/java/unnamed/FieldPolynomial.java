/*
 * Polynomial over a binary field with int coefficients, stored lowest term first and trimmed by
 * the constructor so the array holds degree + 1 entries, or a single zero for the zero polynomial.
 * add and multiplyWithElement work on the arrays passed to them, not on this object's
 * coefficients.
 */
package unnamed;

/** Polynomial over GF(2^m): coefficients lowest first, degree -1 for zero. */
public final class FieldPolynomial {
    public GF2mField field;
    public int degree;
    public int[] coefficients;

    public FieldPolynomial() {
    }

    public FieldPolynomial(GF2mField field, int[] coeffs) {
        this.field = field;
        int d = degreeOf(coeffs);
        // Trailing zeros are dropped: coeffs {3,0,5,0,0} give degree 2 and array {3,0,5}; an
        // all-zero input gives {0} and degree -1.
        coefficients = new int[d == -1 ? 1 : d + 1];
        if (d != -1) {
            System.arraycopy(coeffs, 0, coefficients, 0, d + 1);
        }
        computeDegree();
    }

    public static int degreeOf(int[] a) {
        int d = a.length - 1;
        while (d >= 0 && a[d] == 0) {
            d--;
        }
        return d;
    }

    public void computeDegree() {
        degree = degreeOf(coefficients);
    }

    public int getCoefficient(int index) {
        // Indices below 0 or past the degree read as zero, so callers may loop beyond the stored
        // length.
        return index < 0 || index > degree ? 0 : coefficients[index];
    }

    public int[] add(int[] a, int[] b) {
        // Addition in characteristic 2 is XOR; the longer array is cloned so neither input
        // changes, e.g. {1,2,3} + {3,2} gives {2,0,3}, and the result is not trimmed.
        int[] result = (a.length < b.length ? b : a).clone();
        int[] addend = a.length < b.length ? a : b;
        for (int i = addend.length - 1; i >= 0; i--) {
            result[i] ^= addend[i];
        }
        return result;
    }

    public int[] multiplyWithElement(int element, int[] a) {
        int d = degreeOf(a);
        if (d == -1 || element == 0) {
            return new int[1];
        }
        // Multiplying by 1 returns a full copy of a, trailing zeros included, while the general
        // path keeps only d + 1 entries.
        if (element == 1) {
            return a.clone();
        }
        int[] result = new int[d + 1];
        for (int i = d; i >= 0; i--) {
            result[i] = PageTracker.multiplyMod(a[i], element, field.polynomial);
        }
        return result;
    }
}
