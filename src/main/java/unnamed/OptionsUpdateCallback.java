package unnamed;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

/**
 * Permission request before a backup option is switched on. With nothing to request the option
 * is updated as if granted; a grant reaches the page's onPermissionGranted.
 */
public final class OptionsUpdateCallback implements PermissionRequester {
    final BackupOptionsActivity activity;
    final BackupInfo optionItem;
    final boolean checked;

    public OptionsUpdateCallback(BackupOptionsActivity activity, BackupInfo optionItem, boolean checked, HwSwitch hwSwitch) {
        this.activity = activity;
        this.optionItem = optionItem;
        this.checked = checked;
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        taskDispatcher.requestPermissions(null);
    }

    @Override
    public void cancel() {
        activity.updateBackupOption(optionItem, checked);
    }
}
