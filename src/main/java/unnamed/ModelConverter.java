package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.bean.BackupRecord;
import com.hihonor.hncloud.backup.recover.db.entity.RecoverRecordInfo;

/**
 * Turns backup and restore records into the state models the home card and the backup screens
 * observe. A null record gives a null model.
 */
public final class ModelConverter {
    private ModelConverter() {
    }

    /** A local backup record; type 1 is a manual backup, any other type an auto backup. */
    public static BackupStateModel toBackupStateModel(BackupRecordInfo record) {
        if (record == null) {
            return null;
        }
        return new BackupStateModel(record.getBackupId(), record.getBackupType() != 1, record.getStatus(),
                record.getProgress(), record.getErrorCode(), record.getStartTime(), record.getEndTime(), false);
    }

    /** The latest backup the cloud holds; its times are decimal millisecond strings. */
    public static BackupStateModel toCloudStateModel(BackupRecord record) {
        if (record == null) {
            return null;
        }
        return new BackupStateModel(record.getBackupId(), false, record.getStatus(), 0f, 0,
                toMillis(record.getCreatedTime()), toMillis(record.getUpdatedTime()), true);
    }

    public static RestoreState toRestoreState(RecoverRecordInfo record) {
        if (record == null) {
            return null;
        }
        return new RestoreState(record.getStatus(), record.getProgress(), record.getErrorCode(), record.getStartTime(),
                record.getEndTime());
    }

    private static long toMillis(String time) {
        try {
            return time == null ? 0L : Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
