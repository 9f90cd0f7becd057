/*
 * Adjusts a view's bottom padding on each global layout so content stays above the area the
 * window's visible frame loses, as when a keyboard shows. The constructor picks the view to pad
 * and saves its original padding. onGlobalLayout measures how far the visible frame falls short of
 * that view's height, and only when that value changes does it set new padding and possibly call
 * host.setBar.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.hihonor.immersionbar.BarHide;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final vg1 host;
    public final Window window;
    public final View decorView;
    public View paddingTarget;
    public View contentView;
    /**
     * Padding of contentView captured at construction, used as the base for new bottom padding; it
     * stays zero when no content view is found.
     */
    public int originalLeft = 0;
    public int originalTop = 0;
    public int originalRight = 0;
    public int originalBottom = 0;
    /**
     * Last measured shortfall, starting at zero, so layouts with no shortfall do no work until it
     * changes.
     */
    public int lastKeyboardHeight;
    public boolean paddingApplied;

    public KeyboardPaddingListener(vg1 host) {
        this.host = host;

        Window window = host.getWindow();
        this.window = window;

        View decorView = window.getDecorView();
        this.decorView = decorView;

        FrameLayout contentFrame = decorView.findViewById(android.R.id.content);
        // Without the content frame, paddingTarget stays null and onGlobalLayout returns early on
        // every call.
        if (contentFrame == null) {
            return;
        }

        // Dialog fragments pad their own fragment view, support fragment first. Activities pad the
        // first child of the content frame, or the first child inside a DrawerLayout.
        if (host.isDialogFragment()) {
            Fragment supportFragment = host.getSupportFragment();
            if (supportFragment != null) {
                this.contentView = supportFragment.getView();
            } else {
                android.app.Fragment fragment = host.getFragment();
                if (fragment != null) {
                    this.contentView = fragment.getView();
                }
            }
        } else {
            View contentChild = contentFrame.getChildAt(0);
            this.contentView = contentChild;

            if (contentChild != null && contentChild instanceof DrawerLayout) {
                DrawerLayout drawer = (DrawerLayout) contentChild;
                this.contentView = drawer.getChildAt(0);
            }
        }

        View targetView = this.contentView;
        if (targetView != null) {
            this.originalLeft = targetView.getPaddingLeft();
            this.originalTop = this.contentView.getPaddingTop();
            this.originalRight = this.contentView.getPaddingRight();
            this.originalBottom = this.contentView.getPaddingBottom();
        }

        // Falls back to the content frame, which is then padded with the host's values instead of
        // saved ones.
        targetView = this.contentView;
        if (targetView == null) {
            targetView = contentFrame;
        }

        this.paddingTarget = targetView;
    }

    public final void restorePadding() {
        if (!paddingApplied) {
            return;
        }

        if (contentView != null) {
            this.paddingTarget.setPadding(originalLeft, originalTop, originalRight, originalBottom);
        } else {
            vg1 host = this.host;
            this.paddingTarget.setPadding(host.getPaddingLeft(), host.getPaddingTop(), host.getPaddingRight(), host.getPaddingBottom());
        }
    }

    @Override
    public final void onGlobalLayout() {
        vg1 host = this.host;
        if (host == null || host.getBarParams() == null) {
            return;
        }

        if (!this.host.getBarParams().B || this.decorView == null || this.paddingTarget == null) {
            return;
        }

        nk barConfig = this.host.getBarConfig();
        boolean navBar = barConfig.c();
        int navHeight = barConfig.a;

        // Threshold for judging the keyboard shown, taken from barConfig field d when c() is true
        // and from e otherwise.
        int bottomInset = navBar ? barConfig.d : barConfig.e;

        Rect displayFrame = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(displayFrame);

        // Example: a target 2400 pixels tall with the visible frame bottom at 1500 gives 900.
        int keyboardHeight = (this.paddingTarget.getHeight() - displayFrame.bottom);

        if (keyboardHeight != this.lastKeyboardHeight) {
            this.lastKeyboardHeight = keyboardHeight;

            boolean fitsDecorView = vg1.checkFitsSystemWindows(this.window.getDecorView().findViewById(android.R.id.content));
            boolean keyboardShowing = true;
            int newBottom = this.originalBottom;

            if (!fitsDecorView) {
                if (contentView == null) {
                    // With keyboardHeight 900 and bottomInset 120, diff is 780, which exceeds 120,
                    // so the bottom padding becomes 900.
                    newBottom = host.getPaddingBottom();
                    int diff = keyboardHeight - bottomInset;

                    if (diff > bottomInset) {
                        newBottom = diff + bottomInset;
                    } else {
                        keyboardShowing = false;
                    }

                    this.paddingTarget.setPadding(this.host.getPaddingLeft(), this.host.getPaddingTop(), this.host.getPaddingRight(), newBottom);
                } else {
                    // Flags A and u add extra heights before the comparison. With original bottom
                    // 16, diff 900 and bottomInset 120, the new bottom is 916, while a diff of 100
                    // keeps 16 and counts as hidden.
                    int diff = keyboardHeight;

                    if (this.host.getBarParams().A) {
                        diff += this.host.getActionBarHeight() + navHeight;
                    }

                    if (this.host.getBarParams().u) {
                        diff += navHeight;
                    }

                    if (diff > bottomInset) {
                        newBottom = this.originalBottom + diff;
                    } else {
                        keyboardShowing = false;
                    }

                    int newTop = this.originalTop;
                    int newRight = this.originalRight;
                    this.paddingTarget.setPadding(this.originalLeft, newTop, newRight, newBottom);
                }
            } else {
                // When the content fits system windows, no padding is set here; the shortfall only
                // decides whether the keyboard counts as shown.
                int diff = keyboardHeight - bottomInset;
                if (diff <= bottomInset) {
                    keyboardShowing = false;
                }
            }

            BarHide visibility = this.host.getBarParams().i;

            // A hidden keyboard reapplies the bars through setBar unless the bar visibility is
            // FLAG_SHOW_BAR.
            if (!keyboardShowing && visibility != BarHide.FLAG_SHOW_BAR) {
                host.setBar();
            }
        }
    }
}
