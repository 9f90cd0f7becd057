/*
 * Wraps another value callback and turns the percentage it returns into an alpha value on a 0 to
 * 255 scale. A null from the wrapped callback is passed on unchanged.
 */
package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

public final class AlphaValueAdapter extends LottieValueCallback {
    public final LottieValueCallback source2;

    public AlphaValueAdapter(LottieValueCallback source) {
        super();
        this.source2 = source;
    }

    @Override
    public final Object getSource(LottieFrameInfo params) {
        Float alphaPercent = (Float)this.source2.getSource(params);
        if (alphaPercent == null) {
            return null;
        } else {
            float alphaValue = alphaPercent.floatValue();
            // A percentage of 50 gives 127.5 and 100 gives 255.0, returned boxed as a Float.
            return alphaValue * 2.55F;
        }
    }
}
