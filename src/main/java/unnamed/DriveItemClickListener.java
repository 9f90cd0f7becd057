/*
 * Click listener for drive file views where kind picks one of two actions. Kind 0 takes the
 * conflict decision callback from an AccountManagerImpl and checks whether the two entities'
 * combined size fits the configured maximum. If it fits, it records user decision 3 on the
 * activity's view model and releases the dialog; otherwise it shows a count error toast. Other
 * kinds hand the adapter, view holder, Long and view to SwipeRecyclerViewAdapter.b.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.adapter.SwipeRecyclerViewAdapter;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.task.conflict.DriveConflictFileUIEntity;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DriveItemClickListener implements View.OnClickListener {
    public final Object entity, extra, source;
    public final int kind;

    public DriveItemClickListener(Object source, Object entity, int kind, Object extra) {
        this.kind = kind;
        this.source = source;
        this.entity = entity;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.extra;
        Object entity = this.entity;
        Object source = this.source;
        switch (kind) {
            case 0:
                AccountManagerImpl manager = (AccountManagerImpl) source;
                CloudDriveFileUIEntity entity2 = (CloudDriveFileUIEntity) entity;
                DriveConflictFileUIEntity extra2 = (DriveConflictFileUIEntity) extra;
                NBSActionInstrumentation.onClickEventEnter(view);
                ConflictDecisionCallback callback = (ConflictDecisionCallback) manager.callback;
                // With no callback registered, the click does nothing beyond the instrumentation
                // calls.
                if (callback != null) {
                    long fileSize2 = extra2.getDstFileUIEntity().getFileSize();
                    boolean withinLimit;
                    // The limit is inclusive: with a maximum of 50, sizes 40 and 10 sum to 50 and
                    // pass, while 41 and 10 give 51 and show the toast. The destination size is
                    // narrowed to int before the addition.
                    if (entity2.getFileSize() + ((int) fileSize2) <= DriveConfigProvider.getMaxSubFileCount()) {
                        withinLimit = true;
                    } else {
                        withinLimit = false;
                    }
                    AccountManagerImpl conflictManager = (AccountManagerImpl) callback.owner;
                    BaseDriveFileActivity baseDriveFileActivity = (BaseDriveFileActivity) callback.activity;
                    if (withinLimit) {
                        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).onUserDecision(3, conflictManager.isConflictChecked());
                        DialogHelper newAltDialog = (DialogHelper) conflictManager.context;
                        // The dialog reference may be null, in which case only the decision is
                        // recorded.
                        if (newAltDialog != null) {
                            newAltDialog.release();
                        }
                    } else {
                        CloudDriveUtils.showShortToast(baseDriveFileActivity.getString(R.string.drive_file_count_error));
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                // This kind makes no instrumentation calls of its own.
                SwipeRecyclerViewAdapter.b((SwipeRecyclerViewAdapter) source, (SwipeRecyclerViewAdapter.SimpleViewHolder) entity, (Long) extra, view);
                return;
        }
    }
}
