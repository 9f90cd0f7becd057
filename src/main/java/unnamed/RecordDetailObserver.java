/*
 * Applies LiveData updates to a backup record detail screen, and the kind given at construction
 * chooses the branch. Kind 0 receives a list of RecoverBean items and copies it into the
 * activity's recoverBeans list. It then unchecks items whose app is not allowed and refreshes the
 * adapter and the select-all checkbox. Any other kind receives an integer error code and maps it
 * to an empty, failed or bad-network page state, or to an account-invalid dialog. The observer
 * works directly on the activity's fields and views.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.adapter.RecoverAppAdapter;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecordDetailObserver implements Observer {
    public final int kind;
    public final BackupRecordDetailActivity activity;

    public RecordDetailObserver(BackupRecordDetailActivity backupRecordDetailActivity, int i) {
        this.kind = i;
        this.activity = backupRecordDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        BackupRecordDetailActivity backupRecordDetailActivity = this.activity;
        switch (i) {
            case 0:
                List list = (List) obj;
                ShareCloudTools.logInfo("BackupRecordDetailActivity", "initViewModel recoverBeanList" + list);
                RecoverAppAdapter recoverAppAdapter = backupRecordDetailActivity.adapter;
                ArrayList arrayList = backupRecordDetailActivity.recoverBeans;
                // Without an adapter the update is dropped entirely, including the null-list case.
                if (recoverAppAdapter != null) {
                    // Only a null list shows the empty page; an empty but non-null list still goes
                    // through the not-empty path.
                    if (list == null) {
                        ShareCloudTools.logInfo("BackupRecordDetailActivity", "initViewModel mBackupDataDetailAdapter" + backupRecordDetailActivity.adapter);
                        backupRecordDetailActivity.showPageStatus(PageStatus.EMPTY_DATA);
                    } else {
                        ShareCloudTools.logInfo("BackupRecordDetailActivity", "initViewModel recoverBeanList.size()" + list.size());
                        backupRecordDetailActivity.emptyDataFlag = false;
                        backupRecordDetailActivity.showPageStatus(PageStatus.NOT_EMPTY_DATA);
                        // The activity's list is cleared and refilled in place, so the adapter is
                        // given the same ArrayList instance each time.
                        arrayList.clear();
                        arrayList.addAll(list);
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            RecoverBean recoverBean = (RecoverBean) it.next();
                            AppOptionRepository appOptionRepository = AppOptionRepository.instance;
                            String appId = recoverBean.getAppId();
                            int appType = recoverBean.getAppType();
                            appOptionRepository.getClass();
                            // Items whose app fails checkAppAllowed are unchecked before the
                            // adapter sees them, while allowed items keep their existing check
                            // state.
                            if (!AppOptionRepository.checkAppAllowed(appType, appId)) {
                                recoverBean.setCheck(false);
                            }
                        }
                        backupRecordDetailActivity.getViewModel().isLoading = false;
                        backupRecordDetailActivity.adapter.notifyDataSetChanged(arrayList);
                        CompoundButton compoundButton = backupRecordDetailActivity.selectAllCheckBox;
                        if (compoundButton != null) {
                            // isAllSelected is evaluated after the disallowed items were
                            // unchecked, so the select-all box reflects the filtered selection.
                            compoundButton.setChecked(backupRecordDetailActivity.isAllSelected());
                            backupRecordDetailActivity.updateAllSelectCheckStatus();
                        }
                    }
                }
                return;
            default:
                Integer num = (Integer) obj;
                ShareCloudTools.logInfo("BackupRecordDetailActivity", "mErrorCodeLiveData errorCode: " + num);
                // Codes 22013 and 22003 both mark the record as empty. When connected, the record
                // list is swapped for the empty layout and backup_data_deleted is toasted. When
                // offline, only the service-error toast is shown.
                if (num.intValue() == 22013 || num.intValue() == 22003) {
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "mErrorCodeLiveData EMPTY_DATA");
                    backupRecordDetailActivity.emptyDataFlag = true;
                    backupRecordDetailActivity.showPageStatus(PageStatus.EMPTY_DATA);
                    if (NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                        backupRecordDetailActivity.recordListParent.setVisibility(8);
                        backupRecordDetailActivity.emptyLayout.setVisibility(0);
                        Toast.makeText(backupRecordDetailActivity.getApplicationContext(), backupRecordDetailActivity.getResources().getString(R.string.backup_data_deleted), 0).show();
                        return;
                    }
                    Toast.makeText(backupRecordDetailActivity.getApplicationContext(), backupRecordDetailActivity.getResources().getString(R.string.notice_content_service_error), 0).show();
                    return;
                } else if (num.intValue() == 11016) {
                    ShareCloudTools.logInfo("BackupRecordDetailActivity", "mErrorCodeLiveData server error.");
                    if (NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
                        backupRecordDetailActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                        return;
                    } else {
                        backupRecordDetailActivity.showPageStatus(PageStatus.GET_BAD_NETWORK);
                        return;
                    }
                } else if (!AccountLoginState.isInitialized()) {
                    CommonUtils.showAccountInvalidDialog(backupRecordDetailActivity);
                    PageTracker.trackEvent("BackupRecordDetailActivity", "LoginInvalidTips");
                    return;
                } else {
                    return;
                }
        }
    }
}
