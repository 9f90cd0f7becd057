/*
 * Animates a layout's height linearly from a start value to an end value over 200 ms. On each
 * frame it rewrites the layout params height and requests a new layout.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.hihonor.hncloud.vippay.widget.ExpandLayout;

public final class ExpandAnimation extends Animation {
    public final int endHeight;
    public final ExpandLayout layout;
    public final int startHeight;

    public ExpandAnimation(ExpandLayout expandLayout, int startHeight, int endHeight) {
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.layout = expandLayout;
        setDuration(200L);
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        ExpandLayout expandLayout = this.layout;
        // For example, with start 100 and end 300, an interpolated time of 0.5 gives 100 + 200 *
        // 0.5 = 200; the int cast drops any fraction.
        expandLayout.getLayoutParams().height = (int) ((this.endHeight - this.startHeight) * interpolatedTime + this.startHeight);
        expandLayout.requestLayout();
    }
}
