package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

/** Builds an app's snapshot store from its /sdata and sandbox briefs; the result is the user data size. */
public final class SnapshotCalculator extends AbstractWorkTask {
    public int depth;

    public SnapshotCalculator(AbstractCancellable parent) {
        super(parent);
    }

    public BackupResult<Long> calculate(BackupAppInfo appInfo) {
        return execute(appInfo);
    }

    @Override
    public Object doWork(Object obj) throws Exception {
        BackupAppInfo appInfo = (BackupAppInfo) obj;
        try (SnapshotDataStore store = AndroidUtils.openSnapshotFunction(appInfo)) {
            return new BackupSnapshotMetaProcessor(this).execute(new SnapshotHandlerParams(store, appInfo)).value;
        }
    }
}
