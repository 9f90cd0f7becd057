/*
 * Passes each window-insets callback to SpaceCardActivity.applyWindowInsets, together with the
 * activity, scroll view and content view captured at construction, and returns the same insets
 * object it received.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

public final class SpaceCardInsetsListener implements View.OnApplyWindowInsetsListener {
    public final SpaceCardActivity activity;
    public final HwScrollView scrollView;
    public final View contentView;

    public SpaceCardInsetsListener(SpaceCardActivity activity, HwScrollView scrollView, View contentView) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
        // The view receiving the callback and its insets are passed after the three captured
        // objects.
        SpaceCardActivity.applyWindowInsets(
                this.activity,
                this.scrollView,
                this.contentView,
                v,
                windowInsets);
        return windowInsets;
    }
}
