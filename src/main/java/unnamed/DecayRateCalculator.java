/*
 * Maps a non-negative input to a decay factor: the input is divided by decayScale, capped at 1,
 * scaled by 0.75, and passed to exp(-1.848 * x), so the rate falls from 1 at zero to about 0.25
 * once the input reaches decayScale.
 */
package unnamed;

import android.util.Log;

public final class DecayRateCalculator {

    public final float decayScale;

    public DecayRateCalculator(float decayScale) {
        this.decayScale = decayScale;
    }

    public final float computeRate(float input) {
        // Float.compare orders -0.0 below 0, so -0.0 is rejected, while NaN compares above every
        // value, passes, is capped to 1 and yields about 0.25.
        if (Float.compare(input, 0F) < 0) {
            throw new IllegalArgumentException("input can not less than zero!!");
        }

        final float r = input / decayScale;

        final float decayTime = (Float.compare(r, 1f) > 0) ? 1F : r;

        final float x = decayTime * 0.75F;

        final float rate = (float) Math.exp(-1.848f * x);

        Log.i("no0", "getRate: x=" + x + ",rate=" + rate + ",input=" + input);

        return rate;
    }
}
