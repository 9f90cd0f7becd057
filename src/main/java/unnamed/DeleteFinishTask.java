package unnamed;

import com.hihonor.hncloud.backup.bean.DeleteResult;
import com.hihonor.hncloud.backup.ui.DeviceBackupRecordDetailActivity;

/** Posted when a delete finished too fast: closes the loading dialog, then handles the result. */
public final class DeleteFinishTask implements Runnable {
    public final DeviceBackupRecordDetailActivity activity;
    public final DeleteResult deleteResult;
    public final long consumeTime;

    public DeleteFinishTask(DeviceBackupRecordDetailActivity activity, DeleteResult deleteResult, long consumeTime) {
        this.activity = activity;
        this.deleteResult = deleteResult;
        this.consumeTime = consumeTime;
    }

    @Override
    public void run() {
        activity.dismissLoadingDialog();
        activity.onDeleteFinished(deleteResult, consumeTime);
    }
}
