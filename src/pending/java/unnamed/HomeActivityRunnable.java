/*
 * Runs one of two scheduled HomeActivity actions on a given activity, chosen by an action code.
 */
package unnamed;

import com.hihonor.android.support.ui.HomeActivity;

public final class HomeActivityRunnable implements Runnable {
    public final int action;
    public final HomeActivity activity;

    public HomeActivityRunnable(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        HomeActivity activity = this.activity;
        // Action 0 runs the scheduled action, and any other value runs the default scheduled
        // action.
        switch (action) {
            case 0:
                HomeActivity.runScheduledAction(activity);
                return;
            default:
                HomeActivity.runScheduledDefaultAction(activity);
                return;
        }
    }
}
