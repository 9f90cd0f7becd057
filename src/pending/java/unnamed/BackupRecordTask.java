/*
 * Wraps one write of a backup record as a function of an SQLite connection. Kind 0 inserts the
 * entity and any other kind updates it, both through static helpers on the DAO implementation.
 * invoke must be given a SQLiteConnection or the cast fails. The helper's result is returned
 * unchanged.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.backup.backup.db.dao.BackupRecordInfoDao_Impl;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;

public final class BackupRecordTask implements UnaryFunction {
    public final int kind;
    public final BackupRecordInfoDao_Impl dao;
    public final BackupRecordInfo entity;

    public BackupRecordTask(BackupRecordInfoDao_Impl backupRecordInfoDao_Impl, BackupRecordInfo backupRecordInfo, int i) {
        this.kind = i;
        this.dao = backupRecordInfoDao_Impl;
        this.entity = backupRecordInfo;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BackupRecordInfoDao_Impl.execInsert(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return BackupRecordInfoDao_Impl.execUpdate(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
