package unnamed;

import com.airbnb.lottie.model.content.GradientColor;

/** A gradient keyframe value: stop positions (offsets, values) and their colours, on lottie's GradientColor. */
public final class FloatArrayValue extends GradientColor {
    public final float[] offsets;
    public final float[] values;

    public FloatArrayValue(float[] positions, int[] colors) {
        super(positions, colors);
        this.offsets = positions;
        this.values = positions;
    }

    /** The colours at the given positions. */
    public FloatArrayValue resample(float[] positions) {
        return new FloatArrayValue(positions, copyWithPositions(positions).getColors());
    }
}
