/*
 * Runnable that asks the given recycle-bin activity's adapter to refresh all of its items, with
 * the refresh placed between the monitoring agent's pre-run and post-run hooks.
 */
package unnamed;

import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class DriveFileRefreshTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final DriveRecycleActivity activity;

    public DriveFileRefreshTask(DriveRecycleActivity driveRecycleActivity) {
        this.activity = driveRecycleActivity;
    }

    @Override
    public final void run() {
        // The pre hook is paired with the post hook after the refresh; an exception from
        // refreshAllItems would skip the post call.
        NBSRunnableInstrumentation.preRunMethod(this);
        this.activity.getAdapter().refreshAllItems();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
