/*
 * One listener object per kind serves a dialog, the toolbar or the list of
 * BackupRecordRestoreActivity, and each callback forwards to methods of that activity. Only
 * onConfirm reads kind, and only to choose between stopping the restore and closing the dialogs.
 * onCancel, onClick and onItemClick act the same for any kind.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hncloud.backup.R;
import com.hihonor.hncloud.backup.recover.bean.RecoverBean;
import com.hihonor.hncloud.backup.ui.BackupRecordRestoreActivity;
import com.hihonor.hncloud.backup.ui.RestoreItemDetailActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

/**
 * Listeners of the restore record page, as on the restore progress page: the cancel restore
 * dialog (0 cancels the restore, 1 keeps it), 2 toolbar back, 3 a row opens its details, 5 the
 * local space dialog opens the storage cleaner.
 */
public final class RestoreActionListener implements CancelListener, DialogConfirmListener, View.OnClickListener,
        BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final BackupRecordRestoreActivity activity;
    public final int kind;

    public RestoreActionListener(BackupRecordRestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        BackupRecordRestoreActivity.cancelRecover(activity);
    }

    @Override
    public void onConfirm() {
        // Kind 5 stops the restore, and every other kind closes the recover dialogs and reports
        // the cancel dialog click with false.
        if (kind == 5) {
            BackupRecordRestoreActivity.stopRestore(activity);
            return;
        }
        activity.dismissRecoverDialogs();
        ActivityUtils2.reportCancelRestoreDialogClick(activity.backupId, false);
    }

    @Override
    public void onClick(View view) {
        activity.handleBackAction();
    }

    @Override
    public void onItemClick(int position) {
        RecoverBean bean = (RecoverBean) activity.recordAdapter.getItem(position);
        // Only rows whose group detail tag is 0 open details, and null beans and other rows do
        // nothing.
        if (bean != null && bean.getGroupDetailTag() == 0) {
            // The position travels as "POSITION" inside the bundle stored under the "index" extra,
            // next to "TITLE_NAME", and an empty app name falls back to the system data label.
            Bundle bundle = CodeUtils.bundleInt(position, "POSITION");
            String appName = bean.getAppName();
            if (TextUtils.isEmpty(appName)) {
                appName = activity.getString(R.string.backup_system_data);
            }
            bundle.putString("TITLE_NAME", appName);
            Intent intent = new Intent(activity, RestoreItemDetailActivity.class);
            intent.putExtra("index", bundle);
            ActivityLauncher.startActivity(activity, intent);
        }
    }
}
