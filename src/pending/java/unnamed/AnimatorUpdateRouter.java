/*
 * One animator update listener that sends each frame, by kind, to one of three static helpers
 * along with its two stored objects and the animator. first and second are stored as Object and
 * cast according to kind, so the caller must pair each kind with matching types.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.ExpandCollapseAnimationHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateRouter implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 0 takes an AppBarLayout and a MaterialShapeDrawable, 1 takes an
     * ExpandCollapseAnimationHelper and a Rect, and any other value takes a
     * ViewPropertyAnimatorUpdateListener and a View.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public AnimatorUpdateRouter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Objects of the wrong types for the kind throw ClassCastException on the first frame, not
        // when the listener is built.
        switch (this.kind) {
            case 0:
                AppBarLayout.a((AppBarLayout) this.first, (MaterialShapeDrawable) this.second, valueAnimator);
                return;
            case 1:
                ExpandCollapseAnimationHelper.a((ExpandCollapseAnimationHelper) this.first, (Rect) this.second, valueAnimator);
                return;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener) this.first, (View) this.second, valueAnimator);
                return;
        }
    }
}
