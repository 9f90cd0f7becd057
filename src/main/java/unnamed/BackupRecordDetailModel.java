/*
 * Backup record operations for a device. Deleting a backup enqueues an asynchronous API call, and
 * its result reaches the listener through a DeleteBackupCallback held only softly. Fetching a
 * record's detail runs synchronously on the caller's thread and reports success or failure
 * straight to the listener.
 */
package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.backup.backup.model.OnBackupRecordDetailListener;
import com.hihonor.hncloud.backup.bean.BackupRecordDetail;
import com.hihonor.hncloud.backup.net.BackupNetRepository;

import java.lang.ref.SoftReference;

public final class BackupRecordDetailModel {
    public static void deleteBackupByDeviceId(String devid, final OnBackupRecordDetailListener backupDeleteResultListener) {
        ShareCloudTools.logInfo("BackupRecordDetailModel", "deleteBackupByDeviceId");
        // Wrapping the listener in a SoftReference and calling get() at once returns the same
        // listener, because the parameter still holds it strongly.
        OnBackupRecordDetailListener listener = (OnBackupRecordDetailListener) new SoftReference(backupDeleteResultListener).get();
        DeleteBackupCallback deleteBackupCallback = new DeleteBackupCallback(listener);
        ShareCloudTools.logInfo("BackupNetRepository", "deleteBackupByDeviceId start");
        SoftReference reference = new SoftReference(deleteBackupCallback);
        // Kind 3 is handed to ResultCallbackHolder together with only a soft reference to the
        // callback.
        ServiceProvider.get(BackupApi.class).deleteBackups(devid).enqueue(new ResultCallbackHolder(reference, 3));
    }

    public static void getBackupRecordDetail(String str, OnBackupRecordDetailListener onBackupRecordDetailListener) throws CException {
        OnBackupRecordDetailListener onBackupRecordDetailListener2 = (OnBackupRecordDetailListener) new SoftReference(onBackupRecordDetailListener).get();
        // The same string is passed as both arguments. A CException thrown here propagates before
        // the listener is touched.
        BackupRecordDetail backupRecordDetail = BackupNetRepository.getBackupRecordDetail(str, str);
        // With a null listener the fetched result is dropped without notice. A null detail reports
        // onFail instead of onSuccess.
        if (onBackupRecordDetailListener2 != null) {
            if (backupRecordDetail != null) {
                ShareCloudTools.logInfo("BackupRecordDetailModel", "getBackupRecordDetail returns");
                onBackupRecordDetailListener2.onSuccess(backupRecordDetail);
                return;
            }
            ShareCloudTools.logInfo("BackupRecordDetailModel", "getBackupRecordDetail response is null");
            onBackupRecordDetailListener2.onFail();
        }
    }
}
