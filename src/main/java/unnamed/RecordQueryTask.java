/*
 * Does two jobs, chosen by constructor. With a DAO, get returns the latest restore record. With a
 * file id, invoke runs on a given SQLite connection against the block table: kind 7 deletes that
 * id's blocks, and any other kind reads them into Block objects. Each constructor fills only the
 * fields its path uses.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.backup.recover.db.dao.RecoverRecordInfoDao;
import com.hihonor.hncloud.cfs.db.entity.Block;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * Kind 2 reads the latest restore record. Kinds 6 and 7 run on a connection of the transfer
 * database: 6 reads the stored blocks of a file id, 7 deletes them and gives the deleted count.
 */
public final class RecordQueryTask implements Supplier, UnaryFunction {
    public final RecoverRecordInfoDao dao;
    public final long fid;
    public final int kind;

    /**
     * For the get path; fid is unused here and set to 0.
     */
    public RecordQueryTask(RecoverRecordInfoDao dao, int kind) {
        this.dao = dao;
        this.fid = 0L;
        this.kind = kind;
    }

    /**
     * For the invoke path; dao is null, so get must not be called on this instance.
     */
    public RecordQueryTask(long fid, int kind) {
        this.dao = null;
        this.fid = fid;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return dao.getLastRecoverRecord();
    }

    @Override
    public Object invoke(Object arg) {
        SQLiteConnection connection = (SQLiteConnection) arg;
        // Only kind 7 deletes; every other kind, such as 6, selects. For example, kind 7 with fid
        // 42 runs DELETE FROM block WHERE fid = 42.
        SQLiteStatement stmt = connection.prepare(kind == 7 ? "DELETE FROM block WHERE fid = ?" : "SELECT * FROM block WHERE fid = ?");
        try {
            // SQLite parameter indexes start at 1.
            stmt.bindLong(1, fid);
            if (kind == 7) {
                // A single step executes the DELETE.
                stmt.step();
                // Returns the connection's changed-row total right after the delete.
                return SQLiteConnectionUtil.getTotalChangedRows(connection);
            }
            ArrayList<Block> blocks = new ArrayList<>();
            // step returns true while another row is available, so each matching row becomes one
            // Block.
            while (stmt.step()) {
                Block block = new Block();
                // Columns are matched by name, so their order in the table does not matter and
                // unknown columns are skipped.
                for (int i = 0; i < stmt.getColumnCount(); i++) {
                    // Text is read once per column, null for SQL NULL. Numeric columns read their
                    // own value below.
                    String text = stmt.isNull(i) ? null : stmt.getText(i);
                    switch (stmt.getColumnName(i)) {
                        case "id": block.setId(text); break;
                        case "state": block.setState((int) stmt.getLong(i)); break;
                        case "errorCode": block.setErrorCode((int) stmt.getLong(i)); break;
                        case "errorMsg": block.setErrorMsg(text); break;
                        case "size": block.setSize(stmt.getLong(i)); break;
                        case "fid": block.setFid(stmt.getLong(i)); break;
                        case "order": block.setOrder((int) stmt.getLong(i)); break;
                        case "locationId": block.setLocationId((int) stmt.getLong(i)); break;
                        case "osProviderId": block.setOsProviderId((int) stmt.getLong(i)); break;
                        case "objectKey": block.setObjectKey(text); break;
                        // Stored as a double, narrowed to float.
                        case "progress": block.setProgress((float) stmt.getDouble(i)); break;
                        case "md5": block.setHexMD5(text); break;
                        case "cos_crc64": block.setCosCRC64(text); break;
                        // Any nonzero value counts as verified.
                        case "verified": block.setVerified(stmt.getLong(i) != 0L); break;
                        case "upload_id": block.setUploadId(text); break;
                        default: break;
                    }
                }
                blocks.add(block);
            }
            return blocks;
        } finally {
            // The statement is closed on every exit: after the delete, after the read, or on an
            // exception.
            stmt.close();
        }
    }
}
