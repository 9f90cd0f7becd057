/*
 * Bundles one of three database write batches into a Callable, picked by kind: 0 replaces the
 * configuration tables, 1 updates per-file restore statuses, and any other value records upload
 * details and refreshes data details. The constructor stores a target object, a list and two extra
 * objects untyped. Each branch casts them to the types it needs, so the caller must pass the
 * combination that matches the kind or the cast throws ClassCastException. Branches 0 and 1 return
 * TRUE once they finish, and the last branch returns whether every write took effect.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverDataStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class DbWriteTask implements Callable {
    public final int kind;
    public final Object db;
    public final List items;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Argument order differs from field order: obj is the target store, list holds the primary
     * rows, obj2 and obj3 are the branch-specific extras, and i is the kind.
     */
    public DbWriteTask(Object obj, List list, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.db = obj;
        this.items = list;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ConfigDaoHolder repository = (ConfigDaoHolder) this.db;
                List rules = (List) this.secondary;
                List kvs = (List) this.tertiary;
                // Tables are cleared before the three writes so the new configuration replaces
                // what was stored instead of merging with it. The result stays TRUE whatever ids
                // come back, because they are only logged.
                repository.database.clearAllTables();
                long[] appIds = repository.cbkSystemAppConfigDao.insert(this.items);
                long[] ruleIds = repository.cbkAppFileRuleDao.insert(rules);
                long[] kvIds = repository.cbkOmConfigDao.upsert(kvs);
                LogUtils.info("BackupConfigRepository",
                        "insertOmConfig appIds:" + Arrays.toString(appIds) + " ruleIds:" + Arrays.toString(ruleIds)
                        + " kvIds:" + Arrays.toString(kvIds));
                return Boolean.TRUE;
            }
            case 1: {
                RecoverDbRepository repository = (RecoverDbRepository) this.db;
                ArrayList statuses = (ArrayList) this.items;
                String recoverId = (String) this.secondary;
                String appId = (String) this.tertiary;
                int size = statuses.size();
                for (int i = 0; i < size; i++) {
                    RecoverDataStatus status = (RecoverDataStatus) statuses.get(i);
                    repository.dataStatusDao.updateAppDataStatus(recoverId, appId, status.getUuid(), status.getStatus());
                    // Only entries whose status is 2 are logged, and their row has already been
                    // updated by this point.
                    if (status.getStatus() == 2) {
                        ShareCloudTools.logWarning("RecoverDbRepository",
                                new StringBuilder("download, restoring refresh cbk_app_data_recover_status, ").append(recoverId).append(", appId = ").append(appId).append(", filename = ")
                                .append(status.getFileName())
                                .append(",set file download status to ").append(status.getStatus()).toString());
                    }
                }
                return Boolean.TRUE;
            }
            default: {
                SnapshotDataStore functions = (SnapshotDataStore) this.db;
                ArrayList uploadDetails = (ArrayList) this.items;
                ArrayList dataDetails = (ArrayList) this.secondary;
                ArrayList tarUuids = (ArrayList) this.tertiary;
                long[] uploadIds = functions.uploadDetailDao.insert(uploadDetails);
                BackupAppDataDetailDao dataDetailDao = functions.detailDao;
                // update returns the number of rows changed, which is compared below with the list
                // size.
                int update = dataDetailDao.update(dataDetails);
                if (!tarUuids.isEmpty()) {
                    dataDetailDao.setTinyReferenceByData1OrData5(tarUuids);
                    LogUtils.info("SnapshotFunctions", "insertUploadDetails setTinyReferenceByData1OrData5");
                }
                // an id of -1 marks a row that was not inserted
                int failedIndex = -1;
                for (int i = 0; i < uploadIds.length; i++) {
                    if (uploadIds[i] == -1L) {
                        failedIndex = i;
                        break;
                    }
                }
                LogUtils.info("SnapshotFunctions",
                        "insertUploadDetails uploadDetails:" + uploadDetails.size() + " uploadIds.size:" + uploadIds.length
                        + " dataDetails:" + dataDetails.size() + " localUpdateCount:" + update + ", tarUUIDs size:" + tarUuids.size());
                // Succeeds only if every data detail row was updated and no upload insert returned
                // -1. For example, 3 details with update 3 and uploadIds [5, -1, 7] give
                // failedIndex 1 and so false.
                return update == dataDetails.size() && failedIndex < 0;
            }
        }
    }
}
