package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.hihonor.hncloud.cfs.db.entity.Block;

/**
 * Runs one block operation on a given connection. Opcode 0 passes the block to the callback in
 * sessionExtras; any other value inserts it through sessionData.
 */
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
        // Both branches return null, so the caller gets no result value.
        switch (i) {
            case 0:
                TransactionCallback2 transactionCallback2 = (TransactionCallback2) this.dao.sessionExtras;
                Block block = this.block;
                transactionCallback2.handle(sQLiteConnection, block);
                return null;
            default:
                BlockDao_Impl blockDao_Impl = (BlockDao_Impl) this.dao.sessionData;
                Block block2 = this.block;
                blockDao_Impl.insert(sQLiteConnection, block2);
                return null;
        }
    }
}
