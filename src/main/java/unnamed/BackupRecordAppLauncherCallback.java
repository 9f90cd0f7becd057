/*
 * Bridges BackupRecordAppLauncherItemActivity with an activity-result callback and an item-click
 * callback. A click forwards its position to the activity's onBackupRecordApp. A returned result
 * refreshes only the list row that holds the "applist" recover bean.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.hihonor.hncloud.backup.ui.BackupRecordAppLauncherItemActivity;
import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;

/**
 * Activity result and item click callback for BackupRecordAppLauncherItemActivity.
 */
public final class BackupRecordAppLauncherCallback
    implements ActivityResultCallback<ActivityResult>, BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final BackupRecordAppLauncherItemActivity activity;

    public BackupRecordAppLauncherCallback(BackupRecordAppLauncherItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ShareCloudTools.logInfo("BackupRecordAppLauncherItemActivity", "dealActivityResult");
        BackupRecordAppLauncherItemActivity activity = this.activity;
        // Without an adapter there is no list to refresh, so the result is only logged.
        if (activity.mAdapter != null) {
            // When the looked-up bean is not in the list, indexOf returns -1 and the bounds check
            // below skips the refresh.
            int position = activity.recoverChildBeans.indexOf(RecoverManager.findRecoverBeanByAppId("applist", activity.recoverChildBeans));
            if (position != -1 && position < activity.recoverChildBeans.size()) {
                activity.mAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        BackupRecordAppLauncherItemActivity.onBackupRecordApp(this.activity, position);
    }
}
