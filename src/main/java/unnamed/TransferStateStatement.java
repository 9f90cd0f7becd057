/*
 * Runs one statement on a SQLiteConnection against the attachment table, filtered by state. Kind 1
 * maps every matching row into a TransferRecord list. Any other kind deletes the matching rows and
 * returns null.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/** On a cfs connection: kind 1 lists the attachment records in a transfer state, kind 0 deletes them. */
public final class TransferStateStatement implements ConnectionAction {
    public final int state;
    public final int kind;

    public TransferStateStatement(int state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object conn) {
        SQLiteStatement s = ((SQLiteConnection) conn).prepare(kind == 1
                ? "SELECT * FROM attachment WHERE state = ?" : "DELETE FROM attachment WHERE state = ?");
        try {
            s.bindLong(1, state);
            // Every kind other than 1, not only 0, takes this delete path.
            if (kind != 1) {
                s.step();
                return null;
            }
            ArrayList<TransferRecord> list = new ArrayList<>();
            // Each step moves to the next row. An empty result gives an empty list, not null.
            while (s.step()) {
                TransferRecord r = new TransferRecord();
                // Column indexes are looked up by name for each row, and getColumnIndexOrThrow
                // throws if a column is missing.
                r.fid = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "fid"));
                r.sourceFilePath = text(s, "source_file_path");
                r.sourceFileUri = text(s, "source_file_uri");
                r.cloudPath = text(s, "cloud_path");
                r.hexSHA256 = text(s, "hexSHA256");
                r.size = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "size"));
                // Stored as a long and narrowed to int.
                r.blockCount = (int) s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "blockCount"));
                r.effectiveTime = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "effectiveTime"));
                r.hexEncryptedKey = text(s, "hexEncryptedKey");
                r.state = (int) s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "state"));
                r.type = (int) s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "type"));
                // Any nonzero value counts as split, for example 1 gives true and 0 gives false.
                r.cloudSplit = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "cloud_split")) != 0;
                r.perBlockSize = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "per_block_size"));
                r.moduleType = text(s, "module_type");
                r.createTime = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "create_time"));
                r.shardId = s.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(s, "shard_id"));
                list.add(r);
            }
            return list;
        } finally {
            // Closed on every path, including when a column lookup throws.
            s.close();
        }
    }

    public static String text(SQLiteStatement s, String column) {
        int i = SQLiteStatementUtil.getColumnIndexOrThrow(s, column);
        // A SQL NULL comes back as a Java null instead of text.
        return s.isNull(i) ? null : s.getText(i);
    }
}
