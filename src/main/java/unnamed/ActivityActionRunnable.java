/*
 * Deferred call that shows the account-invalid dialog on the given activity; action 0 and every
 * other value take the same call.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityActionRunnable implements Runnable {
    public final int action;
    public final FragmentActivity activity;

    /**
     * The activity comes first in the arguments, the action second.
     */
    public ActivityActionRunnable(FragmentActivity fragmentActivity, int action) {
        this.action = action;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                CommonUtils.showAccountInvalidDialog(this.activity);
                return;
            default:
                CommonUtils.showAccountInvalidDialog(this.activity);
                return;
        }
    }
}
