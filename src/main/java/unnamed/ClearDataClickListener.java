package unnamed;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/** The "clear data" link of the local space tip opens the system storage cleaner. */
public final class ClearDataClickListener implements TipClickListener {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public ClearDataClickListener(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTipClick() {
        AndroidUtils.jumpToPhoneManager(activity);
    }
}
