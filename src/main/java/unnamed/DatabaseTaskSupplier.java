/*
 * Defers one detailDao call on a SnapshotDataStore until get() runs. opType picks the call, and
 * the stored list is its only argument.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

public final class DatabaseTaskSupplier implements Supplier {
    public final int opType;
    public final ArrayList args;
    public final SnapshotDataStore database;

    /**
     * Arguments arrive as database, list, opType, but the fields are assigned in a different
     * order; no behaviour depends on that order.
     */
    public DatabaseTaskSupplier(SnapshotDataStore database, ArrayList args, int opType) {
        this.opType = opType;
        this.database = database;
        this.args = args;
    }

    @Override
    public final Object get() {
        // opType 0 inserts, 1 queries by names and 2 deletes. Every other value, including
        // negatives, falls through to resetTinyData1.
        switch (opType) {
            case 0:
                ArrayList tinyNotes = this.args;
                return database.detailDao.insert(tinyNotes);
            case 1:
                ArrayList colorNotes = this.args;
                return database.detailDao.queryImportantFilesByNames(colorNotes);
            case 2:
                ArrayList folders = this.args;
                return database.detailDao.delete(folders);
            default:
                ArrayList tinyFolders = this.args;
                return database.detailDao.resetTinyData1(tinyFolders);
        }
    }
}
