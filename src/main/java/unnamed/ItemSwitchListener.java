package unnamed;

import android.widget.CompoundButton;

import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

/** Hands a backup option row's switch change to its screen, which takes the state before the change. */
public final class ItemSwitchListener implements OnItemSwitchListener {
    public final BackupOptionsActivity activity;

    public ItemSwitchListener(BackupOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwitch(Object item, boolean isChecked, CompoundButton button) {
        if (((BackupInfo) item).switchState != (isChecked ? 1 : 0)) { // the screen setting the switch back is no user change
            BackupOptionsActivity.handleOptionSwitch(activity, (BackupInfo) item, !isChecked, (HwSwitch) button);
        }
    }
}
