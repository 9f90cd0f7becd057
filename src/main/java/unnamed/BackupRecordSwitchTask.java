/*
 * Applies a user's change to the backup switch as an asynchronous backup task. run passes the
 * checked flag to AutoBackupManager, saves it under "isNeedShow" in preferences, and pushes
 * switchState to the sync config repository under "backup". It then reports the click and the
 * switch. The view model's userLevelInfo is fetched once if it is missing and kept there, because
 * the click report needs its level name.
 */
package unnamed;

import android.content.SharedPreferences;

import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.config.ConfigManager;

public class BackupRecordSwitchTask extends AsyncBackupTask {

    final BackupRecordViewModel viewModel;

    final boolean checked;

    final int switchState;

    public BackupRecordSwitchTask(BackupRecordViewModel viewModel, boolean checked, int switchState) {
        this.viewModel = viewModel;
        this.checked = checked;
        this.switchState = switchState;
    }

    @Override
    public void run() throws CException {
        AutoBackupManager.handleOpenSwitch(checked);
        SharedPreferences.Editor editor = SpHolder.get(CommonUtils4.context).editor;
        editor.putBoolean("isNeedShow", checked);
        // commit writes synchronously, so the flag is stored before the remote calls below start.
        editor.commit();
        SyncConfigHelper syncConfigHelper = ConfigManager.INSTANCE.getSyncConfigRepo();
        syncConfigHelper.updateSwitchState(switchState, "backup");
        // Filled lazily so the report below can read a level name; a later run with the same view
        // model skips this network call.
        if (viewModel.userLevelInfo == null) {
            viewModel.userLevelInfo = BackupNetRepository.getUpgradeInfo("level,privilegeDetail,plan");
        }
        DriveUtils.reportAutoBackupClick("0", viewModel.userLevelInfo.getLevelName(), checked);
        BackupNetRepository.reportBackupSwitch();
    }

    @Override
    public void awaitAbort() {
    }
}
