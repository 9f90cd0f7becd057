/*
 * A SpringMotion whose bottom, right and top paddings are always zero. Its start, end and scale
 * values come straight from inherited fields, and each of those getters ignores its float
 * argument.
 */
package unnamed;

public final class ZeroMetricsAdapter extends SpringMotion {
    @Override
    public final float getBottomPadding() {
        return 0.0f;
    }

    @Override
    public final float getEndValue(float f) {
        return this.endValue;
    }

    @Override
    public final float getRightPadding() {
        return 0.0f;
    }

    @Override
    public final float getStartValue(float f) {
        return this.startValue;
    }

    @Override
    public final float getTopPadding() {
        return 0.0f;
    }

    @Override
    public final float scaleValue(float f) {
        return this.scale;
    }

    public ZeroMetricsAdapter(MotionParams params) {
        super(params);
    }
}
