/*
 * Fling animation whose position, velocity and acceleration are sampled from a SpringFlingModel
 * built from the start velocity.
 */
package unnamed;

public final class SpringFlingAnimation extends SpringAnimationBase {
    public SpringFlingAnimation(float startVelocity) {
        super(PropertyHolder.VIEW_PROPERTY, createModel(startVelocity));
        ((SpringFlingModel) getModel()).setValueThreshold(getValueThreshold());
    }

    /**
     * Splits the velocity into magnitude and sign, sets a value threshold of 0.75, a velocity
     * threshold of 0.75 times the FlingConstants multiplier, and a friction of -2.1.
     */
    private static SpringFlingModel createModel(float initialVelocity) {
        SpringFlingModel scroller = new SpringFlingModel();
        scroller.initialized = true;
        float mValueThreshold = Math.abs(0.75f);
        scroller.mValueThreshold = mValueThreshold;
        scroller.mVelocityThreshold = mValueThreshold * FlingConstants.VELOCITY_THRESHOLD_MULTIPLIER;
        scroller.magnitude = Math.abs(initialVelocity);
        scroller.sign = Math.signum(initialVelocity);
        scroller.friction = -2.1f;
        scroller.initialized = true;
        return scroller;
    }

    @Override
    public final float getDeltaX() {
        return getModel().getEndPosition();
    }

    public final InterpolateResult getInterpolateData(float progress) {
        // Converts progress to model time: a duration of 500 and progress 0.4 give 500 * 0.4 /
        // 1000 = 0.2.
        float duration = (getDuration() * progress) / 1000.0f;
        float position = getModel().getPosition(duration);
        float velocity = getModel().getVelocity(duration);
        float acceleration = getModel().getAcceleration(duration);
        return new InterpolateResult(duration, position, velocity, acceleration);
    }

    @Override
    public final SpringAnimationBase setValueThreshold(float threshold) {
        // Scales by 0.75 before passing the threshold on; the constructor writes to the model
        // directly and skips this scaling.
        getModel().setValueThreshold(threshold * 0.75f);
        return this;
    }
}
