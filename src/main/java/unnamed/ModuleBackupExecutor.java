package unnamed;

import android.os.Bundle;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.bean.CloudSpace;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** Starts the prepare step of every app of one backup pass on the callable executor. */
public final class ModuleBackupExecutor {
    private final BackupRecordInfo record;
    private final List<BackupAppInfo> apps;
    private final Map<String, Bundle> bundles;
    private final Consumer<String> progressUpdater;
    private final CloudSpace cloudSpace;

    public ModuleBackupExecutor(BackupRecordInfo record, List<BackupAppInfo> apps, Map<String, Bundle> bundles,
            Consumer<String> progressUpdater, CloudSpace cloudSpace) {
        this.record = record;
        this.apps = apps;
        this.bundles = bundles;
        this.progressUpdater = progressUpdater;
        this.cloudSpace = cloudSpace;
    }

    /**
     * One prepare task per app in list order, each a child of parent. The old snapshots of
     * full-upload apps are ready by then, since generator ran before.
     */
    public ArrayList startPrepare(AbstractCancellable parent, boolean isRetry, SnapshotOldGenerator generator) {
        ArrayList tasks = new ArrayList();
        for (BackupAppInfo app : apps) {
            BackupDataPrepareTask task = new BackupDataPrepareTask(record, app, bundles.get(app.getAppId()),
                    progressUpdater, isRetry, cloudSpace);
            task.setParent(parent);
            CallableExecutor.INSTANCE.submitTask(task);
            tasks.add(task);
        }
        return tasks;
    }
}
