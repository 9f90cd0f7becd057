/*
 * Applies one DriveDataFix entity over the SQLite connection given to invoke. Kind 0 inserts it
 * through the holder's insert adapter and returns the new row id. Any other kind passes it to the
 * holder's cacheB handler and returns null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

public final class EntityWriteTask implements UnaryFunction {
    public final int kind;

    public final DriveFileDatabaseHolder holder;

    public final DriveDataFix entity;

    public EntityWriteTask(DriveFileDatabaseHolder driveFileDatabaseHolder, DriveDataFix driveDataFix, int i) {
        this.kind = i;
        this.holder = driveFileDatabaseHolder;
        this.entity = driveDataFix;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The argument must be a SQLiteConnection, or the cast throws before either write.
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                return this.holder.insertAdapter.insertAndReturnId(connection, this.entity);
            default:
                this.holder.cacheB.handle(connection, this.entity);
                return null;
        }
    }
}
