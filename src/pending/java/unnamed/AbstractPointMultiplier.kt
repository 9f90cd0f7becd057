package unnamed

import java.math.BigInteger

abstract class AbstractPointMultiplier : ECMultiplierBase {

    /**
     * A zero scalar or the point at infinity returns infinity at once, so multiplyPointAbs only
     * ever gets k > 0 and a finite point. A negative k is computed as -(|k| * a).
     */
    override fun multiplyPoint(a: CurvePoint, k: BigInteger): CurvePoint {
        val sign = k.signum()
        if (sign == 0 || a.isInfinity()) return a.curve.getInfinity()

        val p = multiplyPointAbs(a, k.abs())
        val neg = if (sign > 0) p else p.negate()

        // Results computed through multiplyPointAbs pass checkValid before return. The infinity
        // shortcut above does not.
        CryptoUtils.checkValid(neg)
        return neg
    }

    abstract fun multiplyPointAbs(a: CurvePoint, k: BigInteger): CurvePoint
}
