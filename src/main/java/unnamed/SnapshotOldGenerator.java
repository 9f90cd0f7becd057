package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;

/**
 * Full-upload apps keep their snapshot after a backup. Before a pass, each one missing from this
 * backup is copied from the latest earlier backup, so the new scan can compare against it.
 */
public final class SnapshotOldGenerator extends AbstractWorkTask {
    public SnapshotOldGenerator(AbstractCancellable parent) {
        super(parent);
    }

    public void generate(SnapshotOldParams params) throws CException {
        execute(params);
    }

    @Override
    public Object doWork(Object obj) {
        SnapshotOldParams params = (SnapshotOldParams) obj;
        BackupRecordInfo last = BackupTaskManager.getInstance().syncTaskHolder.getLatestRecord();
        if (last == null || last.getBackupId() == null || last.getBackupId().equals(params.backupId)) {
            return null;
        }
        for (Object item : params.appInfoList) {
            BackupAppInfo app = (BackupAppInfo) item;
            ensureActive();
            File old = new File(ShareCloudTools.databaseBackupPath(last.getBackupId()), app.getAppDbName());
            if (app.isSupportFullUpload() && old.exists() && !new File(app.getSnapshotPath()).exists()) {
                ShareCloudTools.logInfo("SnapshotOldGenerator", "copy old snapshot appId: " + app.getAppId());
                FileUtils.copyFile(old.getPath(), app.getSnapshotPath());
            }
        }
        return null;
    }
}
