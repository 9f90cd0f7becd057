/*
 * Forwards each animation frame to one of two tab widgets, chosen by kind, passing the stored
 * start and end coordinates and the animator so the widget can move its indicator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabViewContainer;

public final class TabIndicatorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 drives an HnRadioGroup. Any other value drives a SlidingTabStrip.
     */
    public final int kind;
    public final int startX;
    public final int startY;
    public final LinearLayout view;
    public final int endX;
    public final int endY;

    /**
     * view must be the widget type that kind selects, or the cast throws ClassCastException on the
     * first frame.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                HnRadioGroup.a((HnRadioGroup) this.view, this.startX, this.startY, this.endX, this.endY, valueAnimator);
                return;
            default:
                HwSubTabViewContainer.SlidingTabStrip.a((HwSubTabViewContainer.SlidingTabStrip) this.view, this.startX, this.startY, this.endX, this.endY, valueAnimator);
                return;
        }
    }

    public TabIndicatorAnimListener(LinearLayout view, int startX, int startY, int endX, int endY, int kind) {
        this.kind = kind;
        this.view = view;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }
}
