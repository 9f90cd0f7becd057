/*
 * Holds the state of four backup-related tasks (cloud, manual and automatic backup, and a restore)
 * as public fields that start null, and gives the holder value semantics. Two instances are equal
 * when each pair of fields compares equal through Preconditions2.areEqual. The hash folds the four
 * fields in one fixed order, and the text form lists them by name.
 */
package unnamed;

public final class BackupTaskModel {
    public BackupStateModel cloudBackup = null;
    public BackupStateModel manualBackup = null;
    public BackupStateModel autoBackup = null;
    public RestoreState restore = null;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupTaskModel)) {
            return false;
        }
        BackupTaskModel backupTaskModel = (BackupTaskModel) other;
        // Fields are compared in the order hashCode folds them; adding or removing a field means
        // changing equals, hashCode and toString together, or equal objects could hash
        // differently.
        if (!Preconditions2.areEqual(cloudBackup, backupTaskModel.cloudBackup)) {
            return false;
        }
        if (!Preconditions2.areEqual(manualBackup, backupTaskModel.manualBackup)) {
            return false;
        }
        if (!Preconditions2.areEqual(autoBackup, backupTaskModel.autoBackup)) {
            return false;
        }
        if (!Preconditions2.areEqual(restore, backupTaskModel.restore)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        BackupStateModel backupStatusModel = cloudBackup;
        // Each step adds a field's hash, with null counting as 0, and multiplies by 31; with only
        // restore set and its hash 7, the steps give 0, 0, 0 and then 0 + 7 = 7.
        int hashCode = (backupStatusModel == null ? 0 : backupStatusModel.hashCode()) * 31;
        BackupStateModel backupStateModel = manualBackup;
        int hashCode2 = (hashCode + (backupStateModel == null ? 0 : backupStateModel.hashCode())) * 31;
        BackupStateModel backupStateModel2 = autoBackup;
        int hashCode3 = (hashCode2 + (backupStateModel2 == null ? 0 : backupStateModel2.hashCode())) * 31;
        RestoreState restoreState = restore;
        return hashCode3 + (restoreState != null ? restoreState.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BackupTaskModel(cloudBackup=" + cloudBackup + ", manualBackup=" + manualBackup + ", autoBackup=" + autoBackup + ", restore=" + restore + ")";
    }
}
