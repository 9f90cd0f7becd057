/*
 * Handles user actions on a backup record's restore list by working directly on the fields of the
 * BackupRecordDetailActivity it was built with. An item click either opens the system-data page or
 * the app-list page, or flips the item's check state through the view model and redraws that row.
 * refreshSelectionState mirrors the current selection onto the restore button and the select-all
 * box. When used as a dialog confirm listener, the index given at construction decides which
 * dialog is being confirmed.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordDetailViewModel;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class RestoreItemListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener, DialogConfirmListener, DeviceVolumeListener {
    /**
     * Picks the onConfirm branch: 1 and 2 report a click on two different restore dialogs and then
     * call checkMobileConfirm, and any other value opens the network settings instead.
     */
    public final int index;
    public final BackupRecordDetailActivity activity;

    public RestoreItemListener(BackupRecordDetailActivity backupRecordDetailActivity, int index) {
        this.index = index;
        this.activity = backupRecordDetailActivity;
    }

    // Enables the restore button only when at least one item or child item is checked
    public final void refreshSelectionState() {
        BackupRecordDetailActivity backupRecordDetailActivity = this.activity;
        ArrayList arrayList = backupRecordDetailActivity.recoverBeans;
        // Nothing happens until the activity has a recoverBeans list, so both the button and the
        // select-all box keep their current state.
        if (arrayList != null) {
            TextView restoreButton = backupRecordDetailActivity.restoreStartBtn;
            int position = 0;
            // The button starts out disabled and dimmed to 0.3 alpha, and the loop only turns it
            // back on after finding a checked entry, so an empty list leaves it disabled.
            restoreButton.setEnabled(false);
            backupRecordDetailActivity.restoreStartBtn.setAlpha(0.3f);
            backupRecordDetailActivity.getViewModel().getClass();
            int size = arrayList.size();
            loop0: while (position < size) {
                Object element = arrayList.get(position);
                position++;
                RecoverBean recoverBean = (RecoverBean) element;
                // A checked parent falls straight through to the enable step. For an unchecked
                // parent, the do-while walks its children and reaches the enable step when one of
                // them is checked, or moves on with continue loop0 when they run out. For example,
                // an unchecked parent with children [unchecked, checked] enables the button.
                if (!recoverBean.isCheck()) {
                    Iterator<RecoverBean> childIterator = recoverBean.getChildRestoreBeans().iterator();
                    do {
                        if (!childIterator.hasNext()) {
                            continue loop0;
                        }
                    } while (!childIterator.next().isCheck());
                }
                backupRecordDetailActivity.restoreStartBtn.setEnabled(true);
                backupRecordDetailActivity.restoreStartBtn.setAlpha(1.0f);
                break;
            }
            // The select-all box is synced only when it exists, and this happens whether or not
            // the button was enabled above.
            CompoundButton compoundButton = backupRecordDetailActivity.selectAllCheckBox;
            if (compoundButton != null) {
                compoundButton.setChecked(backupRecordDetailActivity.isAllSelected());
                backupRecordDetailActivity.updateAllSelectCheckStatus();
            }
        }
    }

    @Override
    public final void onConfirm() {
        switch (this.index) {
            case 1:
                int requestCode = BackupRecordDetailActivity.DEFAULT_START_ITEM;
                ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "SpaceRestoreWechatDialog", "confirm");
                this.activity.checkMobileConfirm();
                return;
            case 2:
                int restoreRequestCode = BackupRecordDetailActivity.DEFAULT_START_ITEM;
                ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "SpaceRestoreDialog", "confirm");
                this.activity.checkMobileConfirm();
                return;
            default:
                int retryRequestCode = BackupRecordDetailActivity.DEFAULT_START_ITEM;
                NetworkUtils.openNetworkSettings(this.activity);
                return;
        }
    }

    @Override
    public final void onItemClick(int position) {
        BackupRecordDetailActivity backupRecordDetailActivity = this.activity;
        RecoverBean recoverBean = (RecoverBean) backupRecordDetailActivity.adapter.getItem(position);
        // The log line runs before the null check, so a missing item is still logged, as null.
        ShareCloudTools.logInfo("BackupRecordDetailActivity", "item： " + recoverBean);
        if (recoverBean == null) {
            return;
        }
        // These two appIds are navigation entries rather than selectable rows: they open their
        // pages and return without changing any check state.
        if (TextUtils.equals(recoverBean.getAppId(), "systemData")) {
            ActivityNavigator.navigateToPage(backupRecordDetailActivity, "pageSource", position, 2, backupRecordDetailActivity.backupId);
            // The analytics event carries the backupId, the event name, the current timestamp, the
            // page name and the SDK version as its source.
            LinkedHashMap buildMap = StringBuilderHelper.buildMap("backupId", backupRecordDetailActivity.backupId, "eventName", "RestoreDataPage_SystemSet_Click");
            buildMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
            buildMap.put("pageName", "RestoreDataPage");
            buildMap.put("source", HiAnalyticsUtil.getSdkVersion());
            HiAnalyticsUtil.sendBiEvent("880703080008", buildMap);
            return;
        }
        if (TextUtils.equals(recoverBean.getAppId(), "appListLanucher")) {
            ActivityNavigator.navigateToAppList(backupRecordDetailActivity, position, backupRecordDetailActivity.startActivityItem, backupRecordDetailActivity.backupId, 2);
            return;
        }
        // The inverted state is applied through the view model's static helper, and only this row
        // is then redrawn, not the whole list.
        boolean isCheck = recoverBean.isCheck();
        backupRecordDetailActivity.getViewModel().getClass();
        BackupRecordDetailViewModel.setCheckedRecursive(recoverBean, !isCheck);
        backupRecordDetailActivity.adapter.notifyItemChanged(position);
    }
}
