/*
 * Turns the result of deleting backups by device id into a listener call. A non-null result is
 * logged and passed to onSuccess, and a null result is logged and reported through onFail with no
 * payload.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.base.bean.BaseResult;

/**
 * 删除备份记录回调类
 */
public final class DeleteBackupCallback implements DeleteResultCallback {
    /**
     * Must be non-null, because callBackResult calls it on both branches without a check.
     */
    public final OnBackupRecordDetailListener listener;

    public DeleteBackupCallback(OnBackupRecordDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public final void callBackResult(BaseResult baseResult) {
        OnBackupRecordDetailListener onBackupRecordDetailListener = listener;
        if (baseResult != null) {
            ShareCloudTools.logInfo("BackupRecordDetailModel", "deleteBackupByDeviceId returns");
            onBackupRecordDetailListener.onSuccess(baseResult);
            return;
        }
        ShareCloudTools.logInfo("BackupRecordDetailModel", "deleteBackupByDeviceId response is null");
        onBackupRecordDetailListener.onFail();
    }
}
