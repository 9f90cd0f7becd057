/*
 * Splits a scalar into two parts using the parameters held in curveParams.dialog.
 */
package unnamed;

import java.math.BigInteger;

public final class ScalarSplitter {

    public final ActivityResultCallback2 rounder;
    public final CardDao curveParams;

    public ScalarSplitter(CharacteristicCurve curve, CardDao p) {
        curveParams = p;
        rounder = new ActivityResultCallback2(curve.fromBigInteger((BigInteger) p.page), 19);
    }

    // Splits k into two parts using the rounded projections onto the basis vectors.
    public final BigInteger[] decompose(BigInteger k) {
        BigInteger[] result = new BigInteger[2];
        ScalarParams params = (ScalarParams) curveParams.dialog;
        // Let c1 and c2 be the fixed-point products of k with g1 and g2 at the given bit count;
        // the parts are then k - (c1*v1A + c2*v2A) and -(c1*v1B + c2*v2B).
        int bits = params.bits;
        BigInteger k1 = CryptoUtils.fixedPointMultiply(bits, k, params.g1);
        BigInteger k2 = CryptoUtils.fixedPointMultiply(bits, k, params.g2);
        BigInteger sum1 = k1.multiply(params.v1A).add(k2.multiply(params.v2A));
        BigInteger sum2 = k1.multiply(params.v1B).add(k2.multiply(params.v2B));
        result[0] = k.subtract(sum1);
        result[1] = sum2.negate();
        return result;
    }
}
