/*
 * Runs once a freeze attempt ends: finishes the activity, releases and clears its loading dialog
 * holder, then shows a success or failure toast chosen by the state's isFreeze flag.
 */
package unnamed;

import com.hihonor.hncloud.activity.FreezeActivity;
import com.hihonor.hncloud.home.R;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class FreezeCloseTask implements Runnable {
    final FreezeActivity activity;
    final FreezeState uiState;

    public FreezeCloseTask(FreezeActivity freezeActivity, FreezeState freezeState) {
        this.activity = freezeActivity;
        this.uiState = freezeState;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.activity.finish();
        DialogHelper dialogHelper = this.activity.freezeController;
        if (dialogHelper != null) {
            ShareCloudTools.logInfo("FreezeActivity", "closeFreezeLoadingDialog");
            dialogHelper.release();
            // Cleared after release so a later run skips releasing it again.
            this.activity.freezeController = null;
        }
        // uiState must be a FreezeSuccess; any other FreezeState throws ClassCastException here,
        // after the activity has already been finished.
        if (((FreezeSuccess) this.uiState).isFreeze) {
            DriveUtils.showToast(R.string.home_freeze_success_tip);
        } else {
            DriveUtils.showToast(R.string.home_freeze_fail_tip);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
