/*
 * Runnable that closes the owning recycle activity's progress dialog, if there is one, and shows a
 * short delete-done toast.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.BaseRecycleActivity;
import com.hihonor.hncloud.drive.ui.vm.BaseRecycleViewModel;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class DeleteDoneRunnable implements Runnable {
    /**
     * Transient, so Java serialization skips it. The pre and post calls in run bracket the body
     * for the runnable instrumentation.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final BaseRecycleActivity<ViewBinding, BaseRecycleViewModel> this$0;

    public DeleteDoneRunnable(BaseRecycleActivity<ViewBinding, BaseRecycleViewModel> baseRecycleActivity) {
        this.this$0 = baseRecycleActivity;
    }

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        DialogHelper dialogHelper = this.this$0.progressDialog;
        // When there is no dialog, the release is skipped but the toast still shows.
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        CloudDriveUtils.showShortToast(this.this$0.getString(R.string.delete_done));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
