/*
 * Polynomials whose coefficients are added by XOR and multiplied through the field. The
 * constructor normalises the array, getCoefficient indexes it from the low-degree end, evaluate
 * uses Horner's rule, and addPolynomial and scale return new polynomials.
 */
package unnamed;

import java.util.Arrays;

/** A polynomial over a GenericGF: coefficients from the highest degree down, leading zeros dropped. */
public final class GenericGFPoly {
    public final GenericGF field;
    public final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        // An empty coefficient array throws IllegalArgumentException.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // The scan stops one short of the end, so an all-zero array keeps a single 0 as the zero
        // polynomial; for example, {0,0,3,1} becomes {3,1}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // Without leading zeros, the caller's array is kept as the coefficient array itself.
        this.coefficients = first == 0 ? coefficients : Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // After normalisation the leading coefficient is 0 only for the zero polynomial.
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluate(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        // With a == 1 every power is 1, so the result is the XOR of all coefficients.
        int result = a == 1 ? 0 : coefficients[0];
        for (int i = a == 1 ? 0 : 1; i < coefficients.length; i++) {
            result = (a == 1 ? result : field.multiply(a, result)) ^ coefficients[i];
        }
        return result;
    }

    public GenericGFPoly addPolynomial(GenericGFPoly other) {
        if (isZero()) {
            // An operand that is not zero is returned as it is, not copied.
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] small = coefficients;
        int[] large = other.coefficients;
        if (small.length > large.length) {
            small = other.coefficients;
            large = coefficients;
        }
        // The shorter array is aligned to the low-degree end; for example, lengths 4 and 2 give
        // diff 2, so small[0] goes into sum[2].
        int diff = large.length - small.length;
        int[] sum = large.clone();
        for (int i = diff; i < large.length; i++) {
            sum[i] ^= small[i - diff];
        }
        return new GenericGFPoly(field, sum);
    }

    public GenericGFPoly scale(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < product.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GenericGFPoly(field, product);
    }
}
