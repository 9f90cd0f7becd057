/*
 * Curve domain parameters with an extra string tag. The curve, point, two big integers and bytes
 * are passed to CurveParameters.
 */
package unnamed;

import java.math.BigInteger;

public final class KeyParameters extends CurveParameters {
    public final String tag;

    public KeyParameters(String str, Curve eCCurve, CurvePoint eCPoint, BigInteger bigInteger, BigInteger bigInteger2, byte[] bytes) {
        super(eCCurve, eCPoint, bigInteger, bigInteger2, bytes);
        this.tag = str;
    }
}
