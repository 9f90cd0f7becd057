package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;

/** Receives one backup record once it is available. */
public interface BackupRecordCallback {
    void onRecord(BackupRecordInfo record);
}
