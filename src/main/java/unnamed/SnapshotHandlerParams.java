/*
 * Immutable value holder that pairs a BackupAppInfo with a SnapshotDataStore, with equality,
 * hashing and text all built from both fields.
 */
package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

public final class SnapshotHandlerParams {

    public final BackupAppInfo appInfo;
    public final SnapshotDataStore functions;


    public SnapshotHandlerParams(SnapshotDataStore snapshotDataStore, BackupAppInfo backupAppInfo) {
        // Only appInfo is checked for null; the store is assigned without a check.
        Preconditions2.checkNotNullParameter(backupAppInfo, "appInfo");
        this.appInfo = backupAppInfo;
        this.functions = snapshotDataStore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SnapshotHandlerParams)) {
            return false;
        }
        SnapshotHandlerParams snapshotHandlerParams = (SnapshotHandlerParams) obj;
        // The fields are compared with areEqual in declaration order, and the first mismatch
        // returns false.
        if (!Preconditions2.areEqual(this.appInfo, snapshotHandlerParams.appInfo)) {
            return false;
        }
        if (!Preconditions2.areEqual(this.functions, snapshotHandlerParams.functions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.appInfo.hashCode();
        // The hash is 31 times the appInfo hash plus the store hash; for example, hashes 2 and 5
        // give 31 * 2 + 5 = 67.
        return this.functions.hashCode() + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "SnapshotHandlerParams(appInfo=" + this.appInfo + ", functions=" + this.functions + ")";
    }
}
