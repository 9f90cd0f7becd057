package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;

/**
 * Dialog buttons of the backup pages, by kind: 2 "manage cloud storage" of the manual page's space
 * lack dialog opens the cloud space page; 3 confirming mobile data on the home page goes on to the
 * login check.
 */
public final class DialogCancelCallback implements ConfirmListener, CancelListener {
    public final Object activity;
    public final int kind;

    public DialogCancelCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object apply() {
        ((BackupRecordHomeActivity) activity).scheduleLoginTimeout();
        return null;
    }

    @Override
    public void onCancel() {
        ActivityRouter.routerToCloudSpaceHome((Context) activity, new Bundle(), false);
    }
}
