package unnamed;

import com.hihonor.hncloud.backup.ui.AppsRestoreActivity;

/** Posted to the restore page's list once it is laid out: checks the first screen of app icons. */
public final class RecyclerPostRunnable implements Runnable {
    public final AppsRestoreActivity activity;
    public final int kind;

    public RecyclerPostRunnable(AppsRestoreActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.checkVisibleAppIcons("first_load_data", activity.recoverBeans);
    }
}
