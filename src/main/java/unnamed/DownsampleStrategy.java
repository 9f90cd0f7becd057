/*
 * Mirrors Glide's downsample strategies in one class whose integer type picks the behaviour: 0
 * center-inside, 1 center-outside, 2 fit-center, 3 none. getScaleFactor gives the ratio by which
 * the source is scaled to meet the requested size. getSampleSizeRounding chooses whether rounding
 * favours quality or memory. Center-inside delegates to fit-center in both methods but never
 * scales up.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.SampleSizeRounding;

public final class DownsampleStrategy {

    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(2);
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy(0);
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(1);
    public static final DownsampleStrategy NONE = new DownsampleStrategy(3);
    /**
     * DEFAULT is the same instance as CENTER_OUTSIDE, not a separate strategy.
     */
    public static final DownsampleStrategy DEFAULT = CENTER_OUTSIDE;
    public static final Option OPTION = Option.create(DEFAULT, "com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy");
    public static final boolean IS_BITMAP_FACTORY_SCALING_SUPPORTED = true;

    public final int strategyType;

    public DownsampleStrategy(int strategyType) {
        this.strategyType = strategyType;
    }

    public final SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        switch (strategyType) {
            case 0:
                // Center-inside gets exactly 1.0 when fit-center would enlarge the image. For
                // example, 100x100 to 200x200 gives min(1, 2) = 1, so QUALITY is returned;
                // otherwise the fit-center rounding applies.
                if (getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1.0f) {
                    return SampleSizeRounding.QUALITY;
                }
                return FIT_CENTER.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
            case 1:
                return SampleSizeRounding.QUALITY;
            case 2:
                if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                    return SampleSizeRounding.QUALITY;
                }
                return SampleSizeRounding.MEMORY;
            case 3:
                return SampleSizeRounding.QUALITY;
        }
        return SampleSizeRounding.QUALITY;
    }

    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        switch (strategyType) {
            case 0:
                // Capping at 1 stops center-inside from enlarging: 400x200 to 100x100 gives min(1,
                // 0.25) = 0.25.
                return Math.min(1.0f, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
            case 1:
                // The larger ratio makes the image cover both requested sides: 400x200 to 100x100
                // gives max(0.25, 0.5) = 0.5. A zero source side gives Infinity from float
                // division, not an exception.
                return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            case 2:
                if (IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                    // Fit-center takes the smaller ratio so the whole image fits: 400x200 to
                    // 100x100 gives min(0.25, 0.5) = 0.25.
                    return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
                }

                int maxIntegerFactor = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                return maxIntegerFactor == 0 ? 1.0f : (1.0f / Integer.highestOneBit(maxIntegerFactor));
            case 3:
                return 1.0f;
        }
        return 1.0f;
    }
}
