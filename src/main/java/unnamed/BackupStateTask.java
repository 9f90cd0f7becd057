/*
 * Gets the manual and auto backup records from the task manager's sync repository through
 * getRecordAfterReady and pushes each non-null one into the hosting activity's dialogState
 * LiveData. The records are read on the task's own thread; the LiveData is written only inside
 * runOnUiThread.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** On start of a backup home page: the unfinished manual and auto backup records, once loaded, are shown. */
public class BackupStateTask extends com.hihonor.hncloud.backup.task.base.AsyncBackupTask {
    final Activity activity;

    public BackupStateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        BackupTaskRepository repository = BackupTaskManager.getInstance().syncTaskHolder;
        // Argument 1 gives the manual record and 0 the auto record, as the variable names pair
        // them.
        BackupRecordInfo manual = repository.getRecordAfterReady(1);
        BackupRecordInfo auto = repository.getRecordAfterReady(0);
        // Any activity that is not a BackupMainActivity is cast to BackupRecordHomeActivity, so a
        // third activity type throws ClassCastException here.
        MutableLiveData<BackupRecordInfo> state = activity instanceof BackupMainActivity
                ? ((BackupMainActivity) activity).getViewModel().dialogState
                : ((BackupRecordHomeActivity) activity).recordViewModel.dialogState;
        // LiveData.setValue must run on the main thread. When both records exist, observers get
        // manual first and then auto, and auto is the value left in state.
        activity.runOnUiThread(() -> {
            if (manual != null) {
                state.setValue(manual);
            }
            if (auto != null) {
                state.setValue(auto);
            }
        });
    }

    @Override
    public void awaitAbort() {
    }
}
