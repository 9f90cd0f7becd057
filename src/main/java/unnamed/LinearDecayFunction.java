/*
 * Lowers a float by a fixed amount per step, so the value falls along a straight line as the step
 * count grows.
 */
package unnamed;

import java.util.Objects;

/**
 * 线性衰减函数
 */
public final class LinearDecayFunction implements FloatOperator {
    public float decayPerStep;

    public LinearDecayFunction(float decayPerStep) {
        this.decayPerStep = decayPerStep;
    }

    @Override
    public Float scale(Float original, int step) {
        // Example: original 10, decayPerStep 0.5, step 4 gives 10 - 2 = 8; a negative step raises
        // the value, and a null original throws when unboxed.
        return original - decayPerStep * step;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LinearDecayFunction linearInterpolatedFunction = (LinearDecayFunction) o;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with the boxed hash below.
        return Float.compare(linearInterpolatedFunction.decayPerStep, decayPerStep) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(decayPerStep);
    }
}
