/*
 * Value type pairing a backup state with a restore state. equals and hashCode both compare the two
 * fields, and a null field counts as equal to another null.
 */
package unnamed;

/**
 * 首页备份实体
 *
 */
public final class HomeBackupEntity {
    public BackupStateModel backup;

    public RestoreState restore;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeBackupEntity)) {
            return false;
        }
        HomeBackupEntity homeBackupEntity = (HomeBackupEntity) obj;
        if (!Preconditions2.areEqual(this.backup, homeBackupEntity.backup)) {
            return false;
        }
        return Preconditions2.areEqual(this.restore, homeBackupEntity.restore);
    }

    @Override
    public final int hashCode() {
        BackupStateModel backupUIModel = this.backup;
        int i = 0;
        // Hash is 31 times the backup hash plus the restore hash, with null counted as 0. For
        // example, a null backup and a restore hashing to 5 give 5. Keep it in step with equals.
        int hashCode = (backupUIModel == null ? 0 : backupUIModel.hashCode()) * 31;
        RestoreState restoreStateEnum = this.restore;
        if (restoreStateEnum != null) {
            i = restoreStateEnum.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        BackupStateModel backupUIModel = this.backup;
        RestoreState restoreStateEnum = this.restore;
        return "HomeBackupEntity(backup=" + backupUIModel + ", restore=" + restoreStateEnum + ")";
    }
}
