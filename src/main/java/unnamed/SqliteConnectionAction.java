/*
 * Runs one of two cache operations on the SQLiteConnection passed to invoke, using the stored
 * argument list. Kind 0 calls handleMultiple on the owner's sessionExtras, and every other kind
 * calls insert on sessionFlags. Both return null.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

public final class SqliteConnectionAction implements UnaryFunction {
    public final int kind;
    public final SyncProcessMonitor2 owner;
    public final List args;

    public SqliteConnectionAction(SyncProcessMonitor2 owner, List oldValues, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.args = oldValues;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                ((BoundedCacheB) this.owner.sessionExtras).handleMultiple(sQLiteConnection, this.args);
                return null;
            default:
                ((BoundedCacheA) this.owner.sessionFlags).insert(sQLiteConnection, this.args);
                return null;
        }
    }
}
