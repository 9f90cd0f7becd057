/*
 * Handles the result of a backup record detail query for the detail view model. A failure posts
 * code 22003 to backupList and clears the checking flag; a null result posts null to the record
 * detail. A non-null result, when a restore callback is set, decides whether the activity may move
 * on to restoring: that happens on the UI thread only if no recover task is running and at least
 * one recover item is checked.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecordDetailListener implements OnBackupRecordDetailListener {
    public final DetailFetchTask state;

    public RecordDetailListener(DetailFetchTask detailFetchTask) {
        this.state = detailFetchTask;
    }

    @Override
    public final void onFail() {
        DetailFetchTask detailFetchTask = this.state;
        detailFetchTask.viewModel.backupList.postValue(22003);
        // Only onFail resets checking; onSuccess leaves it as it is.
        detailFetchTask.viewModel.checking = false;
        ShareCloudTools.logError("BackupRecordDetailViewModel", "checkBackupRecordData onFail.");
    }

    @Override
    public final void onSuccess(Object obj) {
        BackupRecordDetail backupRecordDetail = (BackupRecordDetail) obj;
        ShareCloudTools.logInfo("BackupRecordDetailViewModel", "result" + backupRecordDetail);
        DetailFetchTask detailFetchTask = this.state;
        if (backupRecordDetail == null) {
            detailFetchTask.viewModel.getRecordDetail().postValue(null);
            ShareCloudTools.logError("BackupRecordDetailViewModel", "checkBackupRecordData result is null,queryBackupRecordDetail fail.");
            return;
        }
        // A non-null detail is only logged above; without a callback nothing further happens.
        RestoreItemListener detailCallback = detailFetchTask.callback;
        if (detailCallback != null) {
            BackupRecordDetailActivity backupRecordDetailActivity = detailCallback.activity;
            boolean restorePreCheck = !BackupTaskManager.getInstance().recoverTaskRepository.isTaskRunning();
            ArrayList arrayList = backupRecordDetailActivity.recoverBeans;
            boolean isEmpty = CollectionUtils.isEmpty(arrayList);
            boolean hasData = false;
            // The scan stops at the first checked bean; an empty list leaves hasData false.
            if (!isEmpty) {
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (((RecoverBean) it.next()).isCheck()) {
                        hasData = true;
                        break;
                    }
                }
            }
            if (restorePreCheck && hasData) {
                backupRecordDetailActivity.runOnUiThread(new DispatchRunnable2(backupRecordDetailActivity, 9));
            } else {
                // Both flags are logged so the log shows which condition blocked the restore.
                ShareCloudTools.logError("BackupRecordDetailActivity", "jumpToBackupRecordRestoreActivity error, restorePreCheck = " + restorePreCheck + ", hasData = " + hasData);
            }
        }
    }
}
