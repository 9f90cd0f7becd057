/*
 * ECParameterSpec that also carries a curve name. One constructor takes a JCA curve and point
 * directly. The other converts a Curve and a CurvePoint, building either a prime field or a binary
 * field from the curve's field.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.ECField;
import java.security.spec.ECFieldF2m;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;

import org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util;

public final class NamedEcParameterSpec extends ECParameterSpec {

    public final String curveName;

    public NamedEcParameterSpec(String curveName, Curve curve, CurvePoint g, BigInteger n, BigInteger h, byte[] seed) {
        // h.intValue() keeps only the low 32 bits of the cofactor.
        super(createCurve(curve, seed), createPoint(g), n, h.intValue());
        this.curveName = curveName;
    }

    public NamedEcParameterSpec(String curveName, EllipticCurve curve, ECPoint g, BigInteger n, BigInteger h) {
        super(curve, g, n, h.intValue());
        this.curveName = curveName;
    }

    private static java.security.spec.EllipticCurve createCurve(Curve curve, byte[] seed) {
        BigValueSource curveField = curve.field;
        ECField field;
        // Fields for which CryptoUtils.isSuccess holds become a prime field from the field's large
        // value. Every other field is cast to ScaledNumber and built as a binary field.
        if (CryptoUtils.isSuccess(curveField)) {
            field = new ECFieldFp(curveField.getLargeValue());
        } else {
            ScaledNumber ex2m = (ScaledNumber) curveField;
            int[] representation = ex2m.table.values;
            int[] ks = ByteUtils2.toPolynomialBits(representation);
            int m = ks.length - 1;
            int rk_upperBound = ks.length - 2;
            // When ks has fewer than two elements there is nothing to copy, so the method throws
            // with " > " followed by m.
            if (rk_upperBound < 0) {
                StringBuffer sb = new StringBuffer(1);
                sb.append(" > ").append(m);
                throw new IllegalArgumentException(sb.toString());
            }
            int[] rk = new int[rk_upperBound];
            int srcLength = Math.min(ks.length - 1, rk_upperBound);
            // Copies ks without its first and last elements, then reverses the copy. For example,
            // ks {0, 3, 6, 7, 163} gives rk {7, 6, 3}.
            System.arraycopy(ks, 1, rk, 0, srcLength);
            for (int low = 0, high = rk_upperBound - 1; low < high; low++, --high) {
                int temp = rk[low];
                rk[low] = rk[high];
                rk[high] = temp;
            }
            // The field size is the last element of representation, not of ks.
            field = new ECFieldF2m(representation[representation.length - 1], rk);
        }
        return new java.security.spec.EllipticCurve(field, curve.coefficientA.toBigInteger(),
                curve.coefficientB.toBigInteger(), seed);
    }

    private static ECPoint createPoint(CurvePoint g) {
        return EC5Util.convertPoint(g);
    }
}
