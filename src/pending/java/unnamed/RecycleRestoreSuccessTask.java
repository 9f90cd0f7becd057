/*
 * Releases the recycle activity's progress dialog if one is set, then shows a short toast with the
 * restored-success string.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class RecycleRestoreSuccessTask implements Runnable {
    final BaseRecycleActivity<ViewBinding, BaseRecycleViewModel> activity;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public RecycleRestoreSuccessTask(BaseRecycleActivity<ViewBinding, BaseRecycleViewModel> activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // preRunMethod and sufRunMethod bracket the body for the NBS instrumentation agent; if the
        // body throws, sufRunMethod is not reached.
        NBSRunnableInstrumentation.preRunMethod(this);
        // The null check lets the task run even when no progress dialog was ever created.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.release();
        }

        CloudDriveUtils.showShortToast(activity.getString(R.string.drive_recycle_restored_success));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
