/*
 * Adapts one of three static WorkSpecDao_Impl calls to a single-argument function. invoke receives
 * an SQLiteConnection and passes it to K, L or M, together with the work spec id, the id list and
 * the DAO stored at construction. It returns whatever the chosen method returns.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.List;

public final class DaoConnectionFunction implements UnaryFunction {
    /**
     * 0 selects K, 1 selects L, and any other value selects M.
     */
    public final int kind;
    public final WorkSpecDao_Impl dao;
    public final String workSpecId;
    public final List workSpecIds;

    /**
     * The first three arguments go to the static calls in the same order, with the connection
     * appended last.
     */
    public DaoConnectionFunction(String str, List list, WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.kind = i;
        this.workSpecId = str;
        this.workSpecIds = list;
        this.dao = workSpecDao_Impl;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                WorkSpecDao_Impl workSpecDao_Impl = this.dao;
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                return WorkSpecDao_Impl.K(this.workSpecId, this.workSpecIds, workSpecDao_Impl, sQLiteConnection);
            case 1:
                WorkSpecDao_Impl workSpecDao_Impl2 = this.dao;
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                return WorkSpecDao_Impl.L(this.workSpecId, this.workSpecIds, workSpecDao_Impl2, sQLiteConnection2);
            default:
                WorkSpecDao_Impl workSpecDao_Impl3 = this.dao;
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                return WorkSpecDao_Impl.M(this.workSpecId, this.workSpecIds, workSpecDao_Impl3, sQLiteConnection3);
        }
    }
}
