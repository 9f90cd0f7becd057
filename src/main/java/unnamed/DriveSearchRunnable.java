/*
 * Refreshes every item of a drive file adapter, then shows the search fragment's content view and
 * hides its status layout container. The instrumentation pre-run and post-run hooks wrap that
 * work.
 */
package unnamed;

import com.hihonor.hncloud.drive.databinding.FragmentDriveSearchBinding;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class DriveSearchRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final DriveFileAdapter adapter;
    final DriveSearchFragment fragment;

    @Override
    public final void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.adapter.refreshAllItems();
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the results take the place of the
        // status layout without leaving empty space for it.
        this.fragment.getBinding().contentView.setVisibility(0);
        this.fragment.getBinding().statusLayout.container.setVisibility(8);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public DriveSearchRunnable(DriveFileAdapter driveFileAdapter, DriveSearchFragment driveSearchFragment) {
        this.adapter = driveFileAdapter;
        this.fragment = driveSearchFragment;
    }
}
