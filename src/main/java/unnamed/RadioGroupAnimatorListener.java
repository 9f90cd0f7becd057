/*
 * Passes each animator frame for one TextView to an HnRadioGroup text update routine: mode 0 uses
 * the forward update and any other mode uses the reverse one.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.hihonor.uikit.hwradiobutton.widget.HnRadioGroup;

public final class RadioGroupAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public final TextView view;

    public RadioGroupAnimatorListener(TextView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                HnRadioGroup.onTextAnimationUpdate(view, animator);
                break;
            default:
                HnRadioGroup.onTextAnimationReverseUpdate(view, animator);
                break;
        }
    }
}
