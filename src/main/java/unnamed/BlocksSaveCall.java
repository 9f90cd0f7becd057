package unnamed;

import com.hihonor.hncloud.cfs.db.entity.Block;

import java.util.List;

/** Runs BlockDaoAction for each block of a list on one connection (kind 0 updates them, 1 inserts them). */
public final class BlocksSaveCall implements UnaryFunction {
    public final SyncProcessMonitor2 dao;
    public final List blocks;
    public final int kind;

    public BlocksSaveCall(SyncProcessMonitor2 dao, List blocks, int kind) {
        this.dao = dao;
        this.blocks = blocks;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        for (Object block : blocks) {
            new BlockDaoAction(dao, (Block) block, kind).invoke(connection);
        }
        return null;
    }
}
