/*
 * Serves the restore progress screen as its cancel, confirm and item-click listener. onCancel
 * always calls onCancelRecoverConfirmed whatever the type, the type only picks what onConfirm
 * does, and an item click opens the detail screen for that item.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.RestoreItemDetailActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

public final class RestoreProgressActionListener implements CancelListener, DialogConfirmListener, BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final RestoreProgressActivity activity;
    public final int type;

    public RestoreProgressActionListener(RestoreProgressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        RestoreProgressActivity.onCancelRecoverConfirmed(this.activity);
    }

    @Override
    public final void onConfirm() {
        int i = this.type;
        RestoreProgressActivity restoreProgressActivity = this.activity;
        // Type 1 dismisses the dialogs and reports the cancel-dialog click with false; type 2
        // opens wireless settings and reports the no-network dialog's confirm; any other type only
        // dismisses the dialogs.
        switch (i) {
            case 1: {
                restoreProgressActivity.dismissRecoverDialogs();
                ActivityUtils2.reportCancelRestoreDialogClick(restoreProgressActivity.backupId, false);
                return;
            }
            case 2: {
                NetworkUtils.openWirelessSettings(restoreProgressActivity);
                ActivityUtils2.reportDialogClick("BackupRecordRestoreActivity", "NotNetworkDialog", "confirm");
                return;
            }
            default:
                restoreProgressActivity.dismissRecoverDialogs();
                return;
        }
    }

    @Override
    public final void onItemClick(int i) {
        RestoreProgressActivity restoreProgressActivity = this.activity;
        RecoverBean bean = (RecoverBean) restoreProgressActivity.adapter.getItem(i);
        // Only items with group detail tag 0 open a detail screen; null items and other tags are
        // ignored.
        if (bean != null && bean.getGroupDetailTag() == 0) {
            Bundle bundle = CodeUtils.bundleInt(i, "POSITION");
            String appName = bean.getAppName();
            // Items without an app name, null or empty, are titled with the system data string
            // instead.
            if (TextUtils.isEmpty(bean.getAppName())) {
                appName = restoreProgressActivity.getString(R.string.backup_system_data);
            }
            bundle.putString("TITLE_NAME", appName);
            Intent intent = new Intent(restoreProgressActivity, RestoreItemDetailActivity.class);
            // The detail screen gets position and title inside one bundle under the index extra.
            intent.putExtra("index", bundle);
            ActivityLauncher.startActivity(restoreProgressActivity, intent);
        }
    }
}
