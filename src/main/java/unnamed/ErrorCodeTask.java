package unnamed;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

/** A failed login check's code on the UI thread: kind 0 hands it to the backup screen, kind 9 shows the upgrade screen's failure page. */
public final class ErrorCodeTask implements Runnable {
    public final Object activity;
    public final int code;
    public final int kind;

    public ErrorCodeTask(Object activity, int code, int kind) {
        this.activity = activity;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            BackupMainActivity.handleLoginStatus((BackupMainActivity) activity, code);
        } else {
            ((UpgradeCloudStorageActivity) activity).showPageStatus(PageStatus.GET_DATA_FAIL);
        }
    }
}
