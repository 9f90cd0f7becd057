/*
 * Click listener for a drive file category row whose action depends on the mode given at
 * construction. Mode 0 opens the wireless settings from the holder's context. Any other mode hands
 * the holder's view model to DriveFileListViewModel.handleCategoryClick. Both paths are wrapped in
 * NBSActionInstrumentation enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.adapter.holder.DriveFileCategoryViewHolder;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.ui.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DriveFileCategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final DriveFileCategoryViewHolder payload;

    public DriveFileCategoryClickListener(DriveFileCategoryViewHolder driveFileCategoryViewHolder, int i) {
        this.mode = i;
        this.payload = driveFileCategoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        BaseViewHolder baseViewHolder = this.payload;
        switch (i) {
            case 0:
                int i2 = DriveFileCategoryViewHolder.defaultIndex;
                NBSActionInstrumentation.onClickEventEnter(view);
                NetworkUtils.openWirelessSettings(baseViewHolder.getContext2());
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                int i3 = DriveFileCategoryViewHolder.defaultIndex;
                NBSActionInstrumentation.onClickEventEnter(view);
                // The holder's view model must be a DriveFileListViewModel, or the cast throws
                // ClassCastException before the exit call is reached.
                DriveFileListViewModel.handleCategoryClick((DriveFileListViewModel) baseViewHolder.getViewModel());
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }
}
