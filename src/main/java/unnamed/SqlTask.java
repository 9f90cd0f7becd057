/*
 * Runs one SQL statement on a connection passed in by the caller and converts the outcome, with
 * kind choosing the conversion. Kind 1 maps rows to DriveDownloadInfo objects, 2 returns a single
 * long from the first column of the first row, 3 executes the statement and returns the
 * changed-row count, and any other value maps rows to DriveUploadRecord objects. Every branch
 * binds the text key as parameter 1 and the list elements as parameters 2 onward, so the SQL must
 * have exactly that placeholder layout. Each prepared statement is closed in a finally block
 * whether the branch returns or throws.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SqlTask implements ConnectionAction {
    public final int kind;
    public final String sql;
    public final String key;
    /**
     * Element type depends on kind: Long for 1 and 3, Integer for 2, and String otherwise. A
     * mismatch throws ClassCastException during binding.
     */
    public final List params;

    /**
     * Parameter order is sql, kind, key, params, which differs from the field order.
     */
    public SqlTask(String sql, int kind, String key, List params) {
        this.kind = kind;
        this.sql = sql;
        this.key = key;
        this.params = params;
    }

    @Override
    public final Object invoke(Object connection) {
        // The connection is not closed here; this method only prepares and closes its own
        // statement.
        SQLiteConnection connection2 = (SQLiteConnection) connection;
        switch (this.kind) {
            case 1: {
                String key = this.key;
                List ids = this.params;
                String sql = this.sql;
                SQLiteStatement prepare = connection2.prepare(sql);
                try {
                    // the first argument is the text key, the ids follow from index 2
                    prepare.bindText(1, key);
                    Iterator it = ids.iterator();
                    // SQLite parameters are 1-based and index 1 holds the key, so ids start at 2.
                    // With two ids, the statement needs placeholders ?1 to ?3.
                    int i = 2;
                    while (it.hasNext()) {
                        prepare.bindLong(i, ((Long) it.next()).longValue());
                        i++;
                    }
                    // Column indexes are looked up by name once, before stepping, so the query may
                    // return the columns in any order. A missing column throws instead of reading
                    // the wrong field.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
                    int fileIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_id");
                    int contentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "content_id");
                    int parentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_id");
                    int fileNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
                    int fileTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_type");
                    int totalSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "total_size");
                    int currentSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "current_size");
                    int createTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
                    int updateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "update_time");
                    int fileSha256Column = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_sha256");
                    int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "status");
                    int errorCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
                    int localPathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_path");
                    int destinationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "destination");
                    int allowedNetworkTypesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "allowed_network_types");
                    ArrayList arrayList = new ArrayList();
                    // Each step advances one row, and the loop ends when step returns false. The
                    // result is an empty list when nothing matches.
                    while (prepare.step()) {
                        long id = prepare.getLong(idColumn);
                        String userId = prepare.getText(userIdColumn);
                        long fileId = prepare.getLong(fileIdColumn);
                        long contentId = prepare.getLong(contentIdColumn);
                        long parentId = prepare.getLong(parentIdColumn);
                        String fileName = prepare.getText(fileNameColumn);
                        // Integer fields are read as long and narrowed with a cast, so values
                        // beyond int range are truncated rather than rejected.
                        int fileType = (int) prepare.getLong(fileTypeColumn);
                        long totalSize = prepare.getLong(totalSizeColumn);
                        long currentSize = prepare.getLong(currentSizeColumn);
                        long createTime = prepare.getLong(createTimeColumn);
                        long updateTime = prepare.getLong(updateTimeColumn);
                        String fileSha256 = prepare.getText(fileSha256Column);
                        int status = (int) prepare.getLong(statusColumn);
                        int errorCode = (int) prepare.getLong(errorCodeColumn);
                        String localPath = prepare.getText(localPathColumn);
                        int destination = (int) prepare.getLong(destinationColumn);
                        int allowedNetworkTypes = (int) prepare.getLong(allowedNetworkTypesColumn);
                        // Constructor argument order must match the DriveDownloadInfo parameter
                        // order exactly, because many neighbouring arguments share the long type
                        // and a swap would still compile.
                        arrayList.add(new DriveDownloadInfo(id, userId, fileId, contentId, parentId, fileName, fileType, totalSize, currentSize, createTime, updateTime, fileSha256, status, errorCode, localPath, destination, allowedNetworkTypes));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // bind throws.
                    prepare.close();
                }
            }
            case 2: {
                String key = this.key;
                List ids = this.params;
                String sql = this.sql;
                SQLiteStatement prepare = connection2.prepare(sql);
                try {
                    prepare.bindText(1, key);
                    Iterator it = ids.iterator();
                    int i = 2;
                    while (it.hasNext()) {
                        // Ids here are Integers widened to long for binding, unlike the Long ids
                        // of kinds 1 and 3.
                        prepare.bindLong(i, ((Integer) it.next()).intValue());
                        i++;
                    }
                    // Only the first row's first column is read, and no row yields 0. An empty
                    // result and a real zero therefore look the same to the caller.
                    return Long.valueOf(prepare.step() ? prepare.getLong(0) : 0);
                } finally {
                    prepare.close();
                }
            }
            case 3: {
                String key = this.key;
                List ids = this.params;
                String sql = this.sql;
                SQLiteStatement prepare = connection2.prepare(sql);
                try {
                    prepare.bindText(1, key);
                    Iterator it = ids.iterator();
                    int i = 2;
                    while (it.hasNext()) {
                        prepare.bindLong(i, ((Long) it.next()).longValue());
                        i++;
                    }
                    // One step runs the statement, and no row data is read.
                    prepare.step();
                    // Returns the number of rows changed by the most recent write on this
                    // connection. That is the statement just stepped, as long as nothing else runs
                    // on the connection in between.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection2);
                } finally {
                    prepare.close();
                }
            }
            default: {
                String key = this.key;
                List params = this.params;
                String sql = this.sql;
                SQLiteStatement prepare = connection2.prepare(sql);
                try {
                    prepare.bindText(1, key);
                    Iterator it = params.iterator();
                    int i = 2;
                    while (it.hasNext()) {
                        // Here the list holds Strings bound as text. For example, key "u1" with
                        // ["a","b"] binds ?1="u1", ?2="a" and ?3="b".
                        prepare.bindText(i, (String) it.next());
                        i++;
                    }
                    // The column set differs from kind 1: rows carry local_id and file_path
                    // instead of numeric file, content and parent ids, sha256, local path and
                    // destination.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
                    int userIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
                    int localIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_id");
                    int filePathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_path");
                    int fileNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
                    int totalSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "total_size");
                    int currentSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "current_size");
                    int createTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
                    int updateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "update_time");
                    int statusColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "status");
                    int errorCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
                    int allowedNetworkTypesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "allowed_network_types");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        long id = prepare.getLong(idColumn);
                        String userId = prepare.getText(userIdColumn);
                        String localId = prepare.getText(localIdColumn);
                        String filePath = prepare.getText(filePathColumn);
                        String fileName = prepare.getText(fileNameColumn);
                        long totalSize = prepare.getLong(totalSizeColumn);
                        long currentSize = prepare.getLong(currentSizeColumn);
                        long createTime = prepare.getLong(createTimeColumn);
                        long updateTime = prepare.getLong(updateTimeColumn);
                        int status = (int) prepare.getLong(statusColumn);
                        int errorCode = (int) prepare.getLong(errorCodeColumn);
                        int allowedNetworkTypes = (int) prepare.getLong(allowedNetworkTypesColumn);
                        // The twelve values are passed to the DriveUploadRecord constructor in the
                        // order they were read, which must match its parameter order.
                        arrayList.add(new DriveUploadRecord(id, userId, localId, filePath, fileName, totalSize, currentSize, createTime, updateTime, status, errorCode, allowedNetworkTypes));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            }
        }
    }
}
