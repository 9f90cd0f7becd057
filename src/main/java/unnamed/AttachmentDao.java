/*
 * Reads and writes transfer records in the attachment table through Room's blocking helper. Reads
 * run read-only outside a transaction. Insert, update and delete all go through write, which
 * prepares the statement on the connection and picks its bindings from how the SQL starts. The
 * order in COLUMNS fixes both the column list and the placeholder indexes, so it must match the
 * binds in write.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/** DAO of the cfs "attachment" table (one TransferRecord per fid; type 1 upload, 2 download). */
public final class AttachmentDao {
    /**
     * Sixteen columns; the insert and update SQL are both built from this order.
     */
    public static final String COLUMNS = "`fid`,`source_file_path`,`source_file_uri`,`cloud_path`,`hexSHA256`,`size`,`blockCount`,"
            + "`effectiveTime`,`hexEncryptedKey`,`state`,`type`,`cloud_split`,`per_block_size`,`module_type`,`create_time`,`shard_id`";
    public final RoomDatabase db;

    public AttachmentDao(RoomDatabase db) {
        this.db = db;
    }

    public TransferRecord queryAttachment(int type, String cloudPath) {
        // Read-only and outside a transaction; the lookup itself is done by DaoQueryTask.
        return (TransferRecord) DBUtil.performBlocking(db, true, false, new DaoQueryTask(type, cloudPath, 0));
    }

    public TransferRecord queryRecord(int type, String cloudPath) {
        return queryAttachment(type, cloudPath);
    }

    public void insertAttachment(TransferRecord record) {
        // OR REPLACE removes a row that conflicts on a unique key, such as an existing fid, and
        // inserts the new one.
        write(record, "INSERT OR REPLACE INTO `attachment` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
    }

    public void insertRecord(TransferRecord record) {
        insertAttachment(record);
    }

    public void updateAttachment(TransferRecord record) {
        // Turning each "`," into "` = ?," and appending " = ?" gives `fid` = ?, ..., `shard_id` =
        // ?. That is sixteen set placeholders plus the WHERE fid, seventeen in all.
        write(record, "UPDATE OR ABORT `attachment` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `fid` = ?");
    }

    public void deleteRecord(TransferRecord record) {
        write(record, "DELETE FROM `attachment` WHERE `fid` = ?");
    }

    /** Binds the record's columns in COLUMNS order (only fid for a delete), plus fid again for an update. */
    public void write(TransferRecord r, String sql) {
        // Writes run read-write inside a transaction.
        DBUtil.performBlocking(db, false, true, (Function1<SQLiteConnection, Object>) conn -> {
            SQLiteStatement s = conn.prepare(sql);
            try {
                s.bindLong(1, r.fid);
                // The SQL prefix decides the binds: a DELETE binds only fid, as index 1.
                if (!sql.startsWith("DELETE")) {
                    bindText(s, 2, r.sourceFilePath);
                    bindText(s, 3, r.sourceFileUri);
                    bindText(s, 4, r.cloudPath);
                    bindText(s, 5, r.hexSHA256);
                    s.bindLong(6, r.size);
                    s.bindLong(7, r.blockCount);
                    s.bindLong(8, r.effectiveTime);
                    bindText(s, 9, r.hexEncryptedKey);
                    s.bindLong(10, r.state);
                    s.bindLong(11, r.type);
                    // The boolean is stored as 0 or 1.
                    s.bindLong(12, r.cloudSplit ? 1 : 0);
                    s.bindLong(13, r.perBlockSize);
                    bindText(s, 14, r.moduleType);
                    s.bindLong(15, r.createTime);
                    s.bindLong(16, r.shardId);
                    if (sql.startsWith("UPDATE")) {
                        s.bindLong(17, r.fid);
                    }
                }
                s.step();
                return null;
            } finally {
                // Closed in finally so that a failing step does not leak the statement.
                s.close();
            }
        });
    }

    public static void bindText(SQLiteStatement s, int index, String value) {
        if (value == null) {
            s.bindNull(index);
        } else {
            s.bindText(index, value);
        }
    }
}
