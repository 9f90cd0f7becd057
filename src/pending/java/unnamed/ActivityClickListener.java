/*
 * A click listener that sends a view click to one of three static BaseActivity handlers, chosen by
 * an action code fixed when the listener is created.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.ui.BaseActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity activity;

    public ActivityClickListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    /**
     * Action 0 runs the back handler and 1 the menu handler; any other value, negative ones
     * included, falls through to the title handler.
     */
    @Override
    public final void onClick(View view) {
        int action = this.action;
        BaseActivity activity = this.activity;
        switch (action) {
            case 0:
                BaseActivity.handleBackClick(activity, view);
                return;
            case 1:
                BaseActivity.handleMenuClick(activity, view);
                return;
            default:
                BaseActivity.handleTitleClick(activity, view);
                return;
        }
    }
}
