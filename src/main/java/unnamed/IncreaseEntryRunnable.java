/*
 * A single Runnable that runs one of seven static IncreaseEntryActivity methods on the given
 * activity. The method is chosen by an index fixed at construction, so one class stands for
 * several posted tasks.
 */
package unnamed;

import com.hihonor.hncloud.activity.IncreaseEntryActivity;

public final class IncreaseEntryRunnable implements Runnable {
    /**
     * Set once in the constructor and read only in run.
     */
    public final int index;
    public final IncreaseEntryActivity obj;

    public IncreaseEntryRunnable(IncreaseEntryActivity obj, int i) {
        this.index = i;
        this.obj = obj;
    }

    // Runs the activity task selected by index
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                IncreaseEntryActivity.onCircleInvalid(this.obj);
                return;
            case 1:
                IncreaseEntryActivity.showLoadingDialogOnUi(this.obj);
                return;
            case 2:
                IncreaseEntryActivity.closeDialogTask(this.obj);
                return;
            case 3:
                IncreaseEntryActivity.runSwitchCloseTask(this.obj);
                return;
            case 4:
                IncreaseEntryActivity.onEnhancedRegFailed(this.obj);
                return;
            case 5:
                IncreaseEntryActivity.resetSwitchUi(this.obj);
                return;
            // Any index outside 0 to 5, including a negative one, runs onCreateCheckLogin.
            default:
                IncreaseEntryActivity.onCreateCheckLogin(this.obj);
                return;
        }
    }
}
