package unnamed;

import android.view.animation.Animation;

import com.hihonor.hncloud.vippay.widget.ExpandLayout;

/**
 * End of an ExpandLayout animation (mode 0 open, 1 collapse): the layout may animate again, and a collapsed text
 * goes back to one line.
 */
public final class ExpandAnimationListener implements Animation.AnimationListener {
    public final ExpandLayout layout;
    public final String text;
    public final int mode;

    public ExpandAnimationListener(ExpandLayout layout, String text, int mode) {
        this.layout = layout;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layout.animating = false;
        if (mode == 1) {
            layout.setCollapsedText(text);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
