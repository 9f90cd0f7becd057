/*
 * Models motion of the form x(t) = (intercept + slope * t) * e^(rate * t), with velocity and
 * acceleration as its first and second derivatives. Each getter stores its result in the matching
 * SpringMotion field before returning it. getExtremum finds where velocity is zero, at t =
 * -(intercept + slope / rate) / slope, clamps a negative or infinite time to 0 and evaluates
 * position there.
 */
package unnamed;

public final class ExponentialCurveSolver extends SpringMotion {
    public float slope;
    public float rate;
    public float intercept;

    public ExponentialCurveSolver(MotionParams params) {
        super(params);
    }

    @Override
    public final float getLimit() {
        return this.limit;
    }

    @Override
    public final float getAcceleration(float t) {
        float rate = this.rate;
        double d = rate * t;
        float d2 = (float) Math.pow(2.718281828459045d, d);
        this.acceleration = this.slope * 2.0f * rate * d2 + (t * this.slope + this.intercept) * (rate * rate) * d2;
        return this.acceleration;
    }

    @Override
    public final float getExtremum() {
        float f = (-(this.intercept + (this.slope / this.rate))) / this.slope;
        // Example: intercept 1, slope 2 and rate -1 give t = -(1 + 2 / -1) / 2 = 0.5, which is
        // kept.
        if (f < 0.0f || Float.isInfinite(f)) {
            f = 0.0f;
        }
        return getPosition(f);
    }

    @Override
    public final float getMaxDisplacement() {
        return Math.abs(getExtremum());
    }

    @Override
    public final float getPosition(float t) {
        double d = t * this.rate;
        double d2 = this.intercept + (this.slope * t);
        double pow = Math.pow(2.718281828459045d, d);
        this.position = (float) (d2 * pow);
        return this.position;
    }

    @Override
    public final float getVelocity(float t) {
        float rate = this.rate;
        float d2 = (float) Math.pow(2.718281828459045d, rate * t);
        this.velocity = this.slope * d2 + (t * this.slope + this.intercept) * rate * d2;
        return this.velocity;
    }
}
