/*
 * Runnable that later makes one of three static HnBlurBasePattern calls, chosen by operation,
 * passing the stored pattern and enabled flag.
 */
package unnamed;

import com.hihonor.uikit.hnblurbasepattern.widget.HnBlurBasePattern;

public final class BlurPatternTask implements Runnable {
    public final int operation;
    public final HnBlurBasePattern pattern;
    public final boolean enabled;

    public BlurPatternTask(HnBlurBasePattern pattern, boolean enabled, int operation) {
        this.operation = operation;
        this.pattern = pattern;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (operation) {
            case 0:
                HnBlurBasePattern.c(pattern, enabled);
                break;
            case 1:
                HnBlurBasePattern.b(pattern, enabled);
                break;
            // Every operation value other than 0 or 1, negatives included, ends up in a.
            default:
                HnBlurBasePattern.a(pattern, enabled);
                break;
        }
    }
}
