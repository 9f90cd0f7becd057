/*
 * On a worker, checks whether each third-party entry in the options activity's list is installed
 * and stores the result on that entry. A selected entry (switchState 1) whose app is missing is
 * passed to updateBackupOption with true, and its row is redrawn on the UI thread.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

public class ThirdAppStatusTask extends AsyncBackupTask {
    final BackupOptionsActivity activity;

    public ThirdAppStatusTask(BackupOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Exception {
        // The size is read on every pass, so the loop follows the list as it is at each step.
        for (int i = 0; i < activity.optionItems.size(); i++) {
            BackupInfo backupInfo = activity.optionItems.get(i);

            // Null entries and entries that are not third-party apps are skipped without a lookup.
            if (backupInfo != null && backupInfo.thirdApp) {
                final boolean isInstalled = AppUtils.isAppInstalled(
                    BackupOptionsActivity.getActivityContext(activity), backupInfo.packageName);

                ShareCloudTools.logInfo("BackupOptionsActivity",
                    "updateThirdAppSwitch appId: " + backupInfo.appId + " isInstalled: " + isInstalled);

                // installed is set for every checked entry, including those that need no UI
                // change.
                backupInfo.installed = isInstalled;

                // 已选中但未安装
                if (backupInfo.switchState == 1 && !isInstalled) {
                    activity.updateBackupOption(backupInfo, true);

                    // The lambda needs an effectively final copy of the loop index.
                    final int position = i;

                    // Adapter changes must happen on the UI thread, so only the redraw is posted
                    // there.
                    activity.runOnUiThread(() -> activity.optionsAdapter.notifyItemChanged(position));
                }
            }
        }
    }

    @Override
    public void awaitAbort() {
        // 不需要处理
    }
}
