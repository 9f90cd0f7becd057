package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;

/** Input of the abnormal-tar pass: the app, its snapshot store, the batch storage and the upload details whose tar could not be reused. */
public final class AbnormalTarContext {
    public final BackupAppInfo appInfo;
    public final SnapshotDataStore dataStore;
    public final BackupMetaStorage metaStorage;
    public final List reuseFailTarList;

    public AbnormalTarContext(BackupAppInfo appInfo, SnapshotDataStore dataStore, BackupMetaStorage metaStorage, List reuseFailTarList) {
        this.appInfo = appInfo;
        this.dataStore = dataStore;
        this.metaStorage = metaStorage;
        this.reuseFailTarList = reuseFailTarList;
    }
}
