/*
 * Turns LiveData updates into changes on the backup main screen, with one kind of update per
 * observer instance, picked by the type given at construction. onChanged casts the new value to
 * the class that branch expects and then shows a dialog, toast or banner, stores a backup record
 * on the screen, or applies the chosen auto-backup frequency. A value of any other class makes the
 * cast throw. The branches read and write the screen's own fields mLatestRecord, mPreviousRecord,
 * mAutoBackupFrequencyValue and mHnBanner.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;

import java.util.List;

public final class BackupMainObserver implements Observer {
    public final BackupMainActivity activity;
    /**
     * 0 to 6 each pick one branch; any other value is handled as a banner list.
     */
    public final int type;

    public BackupMainObserver(BackupMainActivity backupMainActivity, int type) {
        this.type = type;
        this.activity = backupMainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                AlertInfo alertInfo = (AlertInfo) obj;
                ShareCloudTools.logInfo("BackupMainActivity", "AlertConfigLiveData onChanged");
                this.activity.showAlertDialog(alertInfo);
                return;
            }
            case 1: {
                BackupRecordInfo backupRecordInfo = (BackupRecordInfo) obj;
                // Backup type 1 goes into mLatestRecord and any other type into mPreviousRecord.
                // The record must not be null, and the view is refreshed in both cases.
                if (backupRecordInfo.getBackupType() == 1) {
                    this.activity.mLatestRecord = backupRecordInfo;
                } else {
                    this.activity.mPreviousRecord = backupRecordInfo;
                }
                this.activity.refreshBackupStateTip();
                return;
            }
            case 2: {
                List list = (List) obj;
                this.activity.showAutoFrequencyDialog(list, true);
                return;
            }
            case 3: {
                Boolean bool = (Boolean) obj;
                // The Boolean is only logged, so the network error toast appears whatever it
                // holds, including false or null.
                ShareCloudTools.logInfo("BackupMainActivity", "getNetworkRequestStatusLiveData status: " + bool);
                CloudDriveUtils.showLongToast(this.activity.getString(R.string.backup_network_error_tip));
                return;
            }
            case 4:
                BackupMainActivity.refreshSelectedApps(this.activity, (Pair) obj);
                return;
            case 5:
                BackupMainActivity.setAutoBackupTipVisibility(this.activity, (Boolean) obj);
                return;
            case 6: {
                String str = (String) obj;
                // Only the exact string value_pay_success acts; because equals is called on the
                // constant, a null or any other text is ignored without throwing.
                if ("value_pay_success".equals(str)) {
                    BackupFrequencyBean backupFrequencyBean = this.activity.getViewModel().selectedFrequency;
                    // If no frequency was chosen in the view model, a payment result changes
                    // nothing.
                    if (backupFrequencyBean != null) {
                        int value = backupFrequencyBean.value;
                        // The label shows the bean's limit text, while the job below is
                        // rescheduled with its numeric value.
                        this.activity.mAutoBackupFrequencyValue.setText(backupFrequencyBean.limit);
                        AutoBackupManager.updateAutoBackupJobTask(value, true);
                        LogUtil.appendAndLog(new StringBuilder("Pay success, value: "), value, "BackupMainActivity");
                    }
                }
                return;
            }
            default: {
                List list2 = (List) obj;
                ShareCloudTools.logInfo("BackupMainActivity", "BannersLiveData onChanged");
                // A null list is logged as a warning and skipped, and a null banner view is
                // skipped too, so the method returns quietly in both cases.
                if (list2 == null) {
                    ShareCloudTools.logWarning("BackupMainActivity", "BannersLiveData bannerConfigs is null");
                    return;
                }
                HnCloudBanner hnCloudBanner = this.activity.mHnBanner;
                if (hnCloudBanner != null) {
                    hnCloudBanner.showBanners(list2);
                    return;
                }
                return;
            }
        }
    }
}
