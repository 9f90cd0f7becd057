/*
 * Routes LiveData updates on the backup home page to static handlers on BackupRecordHomeActivity.
 * The kind fixed at construction picks the handler, which receives the activity and the value cast
 * to that handler's type.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.ui.BackupRecordHomeActivity;
import com.hihonor.hncloud.operation.bean.AlertInfo;

import java.util.List;

/** The backup home page's observers, by kind: 0 the operation alert, 1 the banners, 2 the latest backup record. */
public final class HomeLiveDataObserver implements Observer<Object> {
    public final BackupRecordHomeActivity activity;
    public final int kind;

    public HomeLiveDataObserver(BackupRecordHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 0) {
            BackupRecordHomeActivity.onAlertInfoChanged(activity, (AlertInfo) value);
        } else if (kind == 1) {
            BackupRecordHomeActivity.onBannersChanged(activity, (List) value);
        } else {
            BackupRecordHomeActivity.onBackupRecordChanged(activity, (BackupRecordInfo) value);
        }
    }
}
