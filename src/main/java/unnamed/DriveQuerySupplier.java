/*
 * Supplies the result of one of two fixed upload-detail queries on a snapshot store, chosen by the
 * query type given at construction.
 */
package unnamed;

import java.util.function.Supplier;

public final class DriveQuerySupplier implements Supplier {
    public final int queryType;
    public final SnapshotDataStore source;

    public DriveQuerySupplier(SnapshotDataStore snapshotDataStore, int i) {
        this.queryType = i;
        this.source = snapshotDataStore;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int i = this.queryType;
        SnapshotDataStore snapshotDataStore = this.source;
        // Type 0 returns the common-file count, and every other value falls through to the
        // download-info query.
        switch (i) {
            case 0:
                return snapshotDataStore.uploadDetailDao.queryCommonFilesCount(6);
            default:
                return snapshotDataStore.uploadDetailDao.queryTarFileDownloadInfo(7, 1);
        }
    }
}
