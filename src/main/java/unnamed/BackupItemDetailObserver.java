/*
 * Observer for a backup item detail screen whose behavior depends on kind: 0 refreshes the whole
 * list, 1 refreshes one item when its state changes, and any other kind stores a task state on the
 * adapter. The activity's detailIndex decides whether the systemData layout or the app-list layout
 * is in use, which changes both the data handed to the adapter and which counter is refreshed
 * afterwards.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.backup.vm.BackupSysDataDetailViewModel;
import com.hihonor.hncloud.backup.ui.BackupItemDetailActivity;

import java.util.HashMap;
import java.util.List;

public final class BackupItemDetailObserver implements Observer {
    public final int kind;
    public final BackupItemDetailActivity activity;

    public BackupItemDetailObserver(BackupItemDetailActivity backupItemDetailActivity, int i) {
        this.kind = i;
        this.activity = backupItemDetailActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // A null list is only logged; the adapter keeps what it showed before.
                if (list == null) {
                    ShareCloudTools.logWarning("BackupItemDetailActivity", "getBackupItemListLiveData list is null");
                    return;
                }
                ShareCloudTools.logInfo("BackupItemDetailActivity", "onChanged system data refresh:" + list);
                BackupItemDetailActivity backupItemDetailActivity = this.activity;
                // Outside the systemData view the adapter gets the view model's detail list
                // instead of the emitted list, and only the partial count is refreshed.
                if (!TextUtils.equals(backupItemDetailActivity.detailIndex, "systemData")) {
                    backupItemDetailActivity.adapter.notifyDataSetChanged(backupItemDetailActivity.getViewModel().getDetailList());
                    BackupItemDetailActivity.updateBackupCountPartial(backupItemDetailActivity);
                    return;
                } else {
                    backupItemDetailActivity.adapter.notifyDataSetChanged(list);
                    BackupItemDetailActivity.updateBackupCountAll(backupItemDetailActivity);
                    return;
                }
            case 1:
                AppItemUiModel appItemUiModel = (AppItemUiModel) obj;
                BackupItemDetailActivity backupItemDetailActivity2 = this.activity;
                if (TextUtils.equals("systemData", backupItemDetailActivity2.detailIndex)) {
                    backupItemDetailActivity2.adapter.updateSysDataItem(appItemUiModel);
                    // State 3 triggers a recount of the whole system-data set; other states only
                    // redraw the item.
                    if (appItemUiModel.state == 3) {
                        BackupItemDetailActivity.updateBackupCountAll(backupItemDetailActivity2);
                        return;
                    }
                    return;
                }
                BackupSysDataDetailViewModel viewModel = backupItemDetailActivity2.getViewModel();
                // pendingInfoMap is rebuilt as a copy of appInfoMap on every update, then the
                // launcher entry is removed from it and kept aside for the redraw below.
                HashMap pendingInfoMap = viewModel.pendingInfoMap;
                pendingInfoMap.clear();
                pendingInfoMap.putAll(viewModel.appInfoMap);
                AppItemUiModel hwLauncherBean = (AppItemUiModel) pendingInfoMap.remove("HWlanucher");
                AppItemUiModel appItemUiModel6 = backupItemDetailActivity2.getViewModel().buildAppListItem();
                ShareCloudTools.logInfo("BackupItemDetailActivity", "current app list status : " + appItemUiModel6);
                // The launcher item is refreshed with its pending entry, any other item with the list status
                backupItemDetailActivity2.adapter.updateSysDataItem(!TextUtils.equals("HWlanucher", appItemUiModel.appId) ? appItemUiModel6 : hwLauncherBean);
                // States 3 and 4 refresh the partial count; other states leave the count
                // unchanged.
                int i2 = appItemUiModel.state;
                if (i2 == 3 || i2 == 4) {
                    BackupItemDetailActivity.updateBackupCountPartial(backupItemDetailActivity2);
                    return;
                }
                return;
            default:
                Integer num = (Integer) obj;
                BackupItemDetailActivity backupItemDetailActivity3 = this.activity;
                // The emitted Integer is stored on the adapter as its taskState and then logged.
                backupItemDetailActivity3.adapter.taskState = num;
                LogUtil2.logWithPrefix(backupItemDetailActivity3.adapter.taskState, "sys data current status : ", "BackupSysDataAdapter");
                return;
        }
    }
}
