/*
 * Background task that saves one app's backup option switch state from a BackupInfo and then calls
 * the network repository's backup switch report. awaitAbort does nothing, so a started run cannot
 * be stopped through it.
 */
package unnamed;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.backup.task.base.BackupDbCallable;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

public class OptionTask extends BackupDbCallable {

    final BackupOptionsActivity optionsActivity;

    final BackupInfo optionItem;

    @Override
    public void awaitAbort() {
    }

    public OptionTask(BackupOptionsActivity backupOptionsActivity, BackupInfo backupInfo) {
        this.optionsActivity = backupOptionsActivity;
        this.optionItem = backupInfo;
    }

    @Override
    public void run() {
        this.optionsActivity.getViewModel();
        BackupInfo backupInfo = this.optionItem;
        AppOptionRepository.instance.saveBackupOptionsSwitch(backupInfo.switchState, backupInfo.appId);
        BackupNetRepository.reportBackupSwitch();
    }
}
