/*
 * Scales a score down as its match count grows, with the strength set by decayRate.
 */
package unnamed;

import java.util.Objects;

public final class DecayScale implements FloatOperator {
    // 衰减指数
    public float decayRate;

    public DecayScale() {
        this(0);
    }

    @Override
    public final Float scale(Float baseScore, int matchCount) {
        if (matchCount == 0) {
            return baseScore;
        }
        // Example: decayRate 1, matchCount 1 gives 2^-0.18 ≈ 0.883, so 10 becomes about 8.83; a
        // decayRate of 0 keeps every score.
        float factor = (float) Math.pow(matchCount + 1, -decayRate * 0.18F);
        return baseScore * factor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        DecayScale that = (DecayScale) o;
        return Float.compare(that.decayRate, decayRate) == 0;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(decayRate);
    }

    public DecayScale(float decayRate) {
        this.decayRate = decayRate;
    }
}
