/*
 * A single LiveData observer class that serves four streams of the backup device detail screen,
 * picked by kind. Kind 0 fills the list of recoverable apps, kind 1 turns error codes into page
 * states and toasts, kind 2 binds the device info, and any other kind updates the backup record
 * count. Each instance acts on the activity passed in at construction, writing its fields or
 * calling its methods so the activity redraws.
 */
package unnamed;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.bean.BackupDevice;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BackupDeviceDetailObserver implements Observer {
    /**
     * Chooses the branch of onChanged and is fixed at construction, so one instance serves one
     * stream only.
     */
    public final int kind;
    public final BackupDeviceDetailActivity activity;

    public BackupDeviceDetailObserver(BackupDeviceDetailActivity backupDeviceDetailActivity, int i) {
        this.kind = i;
        this.activity = backupDeviceDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String source;
        int i2 = this.kind;
        BackupDeviceDetailActivity backupDeviceDetailActivity = this.activity;
        switch (i2) {
            case 0:
                // Nothing happens while the activity has no adapter, so a list that arrives before
                // the adapter exists is dropped, not queued.
                List<RecoverBean> list = (List) obj;
                ShareCloudTools.logDebug("BackupDeviceDetailActivity", "initViewModel recoverBeanList" + list);
                if (backupDeviceDetailActivity.recoverAppAdapter != null) {
                    // A null list counts as a failed fetch; an empty list counts as a backup with
                    // no data left, and the user is told it was deleted.
                    if (list == null) {
                        ShareCloudTools.logInfo("BackupDeviceDetailActivity", "initViewModel mBackupDataDetailAdapter " + backupDeviceDetailActivity.recoverAppAdapter);
                        backupDeviceDetailActivity.setPageStatus(PageStatus.GET_DATA_FAIL);
                        return;
                    } else if (list.isEmpty()) {
                        ShareCloudTools.logInfo("BackupDeviceDetailActivity", "initViewModel recoverBeanList is empty.");
                        Toast.makeText(backupDeviceDetailActivity.getApplicationContext(),
                                backupDeviceDetailActivity.getResources().getString(R.string.backup_data_deleted), 0).show();
                        backupDeviceDetailActivity.setPageStatus(PageStatus.EMPTY_DATA);
                        return;
                    } else {
                        ShareCloudTools.logInfo("BackupDeviceDetailActivity", "initViewModel recoverBeanList.size()" + list.size());
                        backupDeviceDetailActivity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                        // The activity's appList is cleared and refilled in place, so any holder
                        // of that same list sees the new contents.
                        ArrayList<RecoverBean> list3 = backupDeviceDetailActivity.appList;
                        list3.clear();
                        list3.addAll(list);
                        // A built entry with app id 1002 and the delete-backup label is appended
                        // after the real apps, so the delete action is always the last row.
                        RecoverBean recoverBean = new RecoverBean();
                        recoverBean.setAppId(String.valueOf(1002));
                        recoverBean.setAppName(backupDeviceDetailActivity.getString(R.string.delete_backup_data));
                        list3.add(recoverBean);
                        // startItem picks the tracking source: 1 gives BackupRecordManagerPage, 0
                        // gives CloudBackupPage, and any other value gives an empty string.
                        int i4 = backupDeviceDetailActivity.startItem;
                        if (i4 == 1) {
                            source = "BackupRecordManagerPage";
                        } else {
                            source = i4 == 0 ? "CloudBackupPage" : "";
                        }
                        PageTracker.trackEvent("BackupDeleteDataEntrance", source);
                        // The loop also visits the appended delete entry; items the repository
                        // disallows for their type and id are unchecked, and allowed items keep
                        // their current check state.
                        Iterator<RecoverBean> it = list3.iterator();
                        while (it.hasNext()) {
                            RecoverBean next = it.next();
                            if (!AppOptionRepository.instance.checkAppAllowed(next.getAppType(), next.getAppId())) {
                                next.setCheck(false);
                            }
                        }
                        backupDeviceDetailActivity.recoverAppAdapter.notifyDataSetChanged(list3);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                BackupDeviceDetailActivity backupDeviceDetailActivity2 = this.activity;
                int i5 = BackupDeviceDetailActivity.DEFAULT_START_ITEM;
                // The value is an error code; codes other than the four handled below leave the
                // page as it is.
                int intValue = ((Integer) obj).intValue();
                // 22013 and 22012 show the empty page, with a data-deleted toast when the network
                // is up and a service-error toast when it is not.
                if (intValue == 22013 || intValue == 22012) {
                    ShareCloudTools.logInfo("BackupDeviceDetailActivity", "mErrorCodeLiveData, EMPTY_DATA");
                    backupDeviceDetailActivity2.setPageStatus(PageStatus.EMPTY_DATA);
                    if (NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                        Toast.makeText(backupDeviceDetailActivity2.getApplicationContext(),
                                backupDeviceDetailActivity2.getResources().getString(R.string.backup_data_deleted), 0).show();
                        return;
                    }
                    Toast.makeText(backupDeviceDetailActivity2.getApplicationContext(),
                            backupDeviceDetailActivity2.getResources().getString(R.string.notice_content_service_error), 0).show();
                    return;
                }
                // 11016 and 22024 give the fetch-failed page when the network is up and the
                // bad-network page when it is down.
                if (intValue == 11016 || intValue == 22024) {
                    ShareCloudTools.logInfo("BackupDeviceDetailActivity", "mErrorCodeLiveData, errCode: " + intValue);
                    if (NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                        backupDeviceDetailActivity2.setPageStatus(PageStatus.GET_DATA_FAIL);
                        return;
                    } else {
                        backupDeviceDetailActivity2.setPageStatus(PageStatus.GET_BAD_NETWORK);
                        return;
                    }
                }
                return;
            case 2:
                BackupDevice backupDevice = (BackupDevice) obj;
                // A null device leaves the stored device and the bound views unchanged.
                if (backupDevice != null) {
                    backupDeviceDetailActivity.backupDevice = backupDevice;
                    backupDeviceDetailActivity.bindDeviceInfo();
                    return;
                }
                int i6 = BackupDeviceDetailActivity.DEFAULT_START_ITEM;
                backupDeviceDetailActivity.getClass();
                return;
            default:
                // Any kind other than 0, 1 or 2 treats the value as an Integer record count and
                // passes it to the activity.
                BackupDeviceDetailActivity.updateBackupRecordCount(backupDeviceDetailActivity, (Integer) obj);
                return;
        }
    }
}
