package unnamed;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;

/** Login check succeeded on the backup screen: its login status handling runs with code 0. */
public final class HolderTask implements Runnable {
    public final ActivityHolder holder;
    public final int kind;

    public HolderTask(ActivityHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        BackupMainActivity.handleLoginStatus((BackupMainActivity) holder.target, 0);
    }
}
