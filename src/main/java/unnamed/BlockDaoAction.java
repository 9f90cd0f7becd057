/*
 * Runs one Block write against a SQLite connection, picking by opcode between a delete-or-update
 * adapter and an insert adapter held on the dao object; both paths return null.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.cfs.db.entity.Block;

public final class BlockDaoAction implements UnaryFunction {
    public final SyncProcessMonitor2 dao;
    public final Block block;
    public final int opcode;

    public BlockDaoAction(SyncProcessMonitor2 dao, Block block, int opcode) {
        this.opcode = opcode;
        this.dao = dao;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.opcode;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Opcode 0 takes the delete-or-update path through sessionExtras; any other opcode, for
        // example 1, falls through to the insert path through sessionData.
        switch (i) {
            case 0:
                // The cast assumes the dao field holds this adapter type; any other type throws
                // ClassCastException.
                EntityDeleteOrUpdateAdapter transactionCallback2 = (EntityDeleteOrUpdateAdapter) this.dao.sessionExtras;
                Block block = this.block;
                transactionCallback2.handle(sQLiteConnection, block);
                return null;
            default:
                EntityInsertAdapter blockDao_Impl = (EntityInsertAdapter) this.dao.sessionData;
                Block block2 = this.block;
                blockDao_Impl.insert(sQLiteConnection, block2);
                return null;
        }
    }
}
