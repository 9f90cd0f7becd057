/*
 * Runs one of a fixed set of SQL statements against the drive_file_info, drive_download and
 * drive_upload tables, chosen by an action code that an immutable task object carries. Each of the
 * four constructors either fixes the action or takes it as an argument, along with three operands:
 * a user id string, a long and a second string. invoke receives an androidx.sqlite
 * SQLiteConnection typed as Object, prepares the chosen SQL, binds the operands at the positions
 * that statement needs, steps it and closes it in a finally block. UPDATE actions return the
 * changed-row count as an Integer. The query actions return a list of DriveFileInfo, a single
 * DriveFileInfo or null, or a folder depth as an Integer.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Keeps no connection or cursor state between calls. Each invoke prepares a fresh statement on the
 * connection it is given and closes it before returning, so the same instance can be invoked again
 * and repeats the same statement with the same operands. Every field is final and set only by a
 * constructor, so the action fixes the meaning of each operand when the task is built.
 */
public final class DriveFileTask implements UnaryFunction {
    /** Selects which statement {@link #invoke(Object)} runs. */
    public final int action;
    /**
     * Long operand, bound into whichever slot the action's SQL needs. In actions 3 to 10 it is a
     * file_id or parent_id value. In action 2 it is written as current_size, in 11 as
     * current_size, in 12 as total_size, and in the default branch as update_time. It is never
     * read back from the database.
     */
    public final long fileId;
    /**
     * Matched against the user_id column in every action except 3. There it is bound to the
     * local_id test of the seed row, and both user_id slots take localId instead.
     */
    public final String userId;
    /**
     * Text operand whose role depends on the action. It is a local_id or parent_local_id to match
     * in actions 5 to 9, 11, 12 and the default branch. In action 2 it is the value compared with
     * file_id, in action 4 the expected old cache_path, in action 10 the new cache_path, and in
     * action 3 the user_id filter.
     */
    public final String localId;

    /**
     * Lists the direct, non-recycled children of one folder for action 9 and reads every column of
     * each row into a DriveFileInfo. A row counts as a child when its parent_id equals fileId, or
     * when parent_id is -1 and parent_local_id equals localId. It differs from action 5 only in
     * not requiring parent_local_id to be non-empty. The query has no ORDER BY, so list order is
     * whatever SQLite produces, and nothing matching gives an empty list.
     */
    private final Object queryChildFiles(Object obj) {
        String userId = this.userId;
        long fileId = this.fileId;
        String localId = this.localId;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The parent_id != -1 guard stops a caller that passes fileId -1 from matching every row
        // whose parent_id is still -1. With fileId 42 and localId "L", a row with parent_id 42
        // matches through the first branch and a row with parent_id -1 and parent_local_id "L"
        // through the second. With fileId -1, only the second branch can match. is_recycled != 1
        // also drops rows whose is_recycled is NULL, because a comparison with NULL is never true.
        SQLiteStatement statement = connection.prepare("SELECT * FROM drive_file_info WHERE user_id = ? AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id = ?)) AND is_recycled != 1");
        // Binding, column lookup and row mapping all sit inside try, so the statement is closed
        // even when one of those steps throws.
        try {
            statement.bindText(1, userId);
            statement.bindLong(2, fileId);
            statement.bindText(3, localId);
            // Column positions are resolved by name once, before stepping, and the loop then reads
            // each row by index. getColumnIndexOrThrow throws if a name is missing from the SELECT
            // * result. A table lacking any of these 42 columns therefore fails here instead of
            // mapping the wrong data.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
            // Raw ArrayList, handed unchanged to invoke's caller through the Object return type.
            ArrayList arrayList = new ArrayList();
            // Each step() moves to the next matching row and returns false after the last one,
            // which ends the loop. An empty result leaves the list empty rather than returning
            // null.
            while (statement.step()) {
                long rowId = statement.getLong(columnIndexOrThrow);
                String rowUserId = statement.getText(columnIndexOrThrow2);
                // Only file_id, pre_file_id, parent_id and original_file_id are checked with
                // isNull and become a null Long. SQLite reports NULL as 0 through getLong, so
                // every other integer column maps a NULL to 0. Keeping file_id null matters
                // because action 6 uses file_id IS NULL to find rows that have no server id yet.
                Long rowFileId = statement.isNull(columnIndexOrThrow3) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow3));
                String rowLocalId = statement.getText(columnIndexOrThrow4);
                Long preFileId = statement.isNull(columnIndexOrThrow5) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow5));
                String fileName = statement.getText(columnIndexOrThrow6);
                String nameForSort = statement.getText(columnIndexOrThrow7);
                String pinyinFirstLetter = statement.getText(columnIndexOrThrow8);
                long fileSize = statement.getLong(columnIndexOrThrow9);
                // Integer columns come back as 64-bit values and are narrowed with (int), which
                // keeps only the low 32 bits. A stored 4294967297 would arrive as 1, while values
                // within int range pass through unchanged.
                int fileType = (int) statement.getLong(columnIndexOrThrow10);
                int fileCategory = (int) statement.getLong(columnIndexOrThrow11);
                int isDirectory = (int) statement.getLong(columnIndexOrThrow12);
                Long parentId = statement.isNull(columnIndexOrThrow13) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow13));
                String parentLocalId = statement.getText(columnIndexOrThrow14);
                String srcPath = statement.getText(columnIndexOrThrow15);
                int opType = (int) statement.getLong(columnIndexOrThrow16);
                int opSubType = (int) statement.getLong(columnIndexOrThrow17);
                int isRecycled = (int) statement.getLong(columnIndexOrThrow18);
                int directlyRecycled = (int) statement.getLong(columnIndexOrThrow19);
                int uploadStatus = (int) statement.getLong(columnIndexOrThrow20);
                int errorCode = (int) statement.getLong(columnIndexOrThrow21);
                // error_info is stored as text and passed through DriveConfigConverter.jsonToMap;
                // DriveFileInfo holds the Map that call returns. meta_data below is handled the
                // same way.
                Map errorInfo = DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow22));
                int isDirty = (int) statement.getLong(columnIndexOrThrow23);
                int isDelete = (int) statement.getLong(columnIndexOrThrow24);
                int isCloudExist = (int) statement.getLong(columnIndexOrThrow25);
                int isAutoUpload = (int) statement.getLong(columnIndexOrThrow26);
                long modifyTime = statement.getLong(columnIndexOrThrow27);
                long createTime = statement.getLong(columnIndexOrThrow28);
                long version = statement.getLong(columnIndexOrThrow29);
                String attachmentVersion = statement.getText(columnIndexOrThrow30);
                String fileSha256 = statement.getText(columnIndexOrThrow31);
                String localSha256 = statement.getText(columnIndexOrThrow32);
                int isFavorite = (int) statement.getLong(columnIndexOrThrow33);
                String labels = statement.getText(columnIndexOrThrow34);
                String cachePath = statement.getText(columnIndexOrThrow35);
                String lcdPath = statement.getText(columnIndexOrThrow36);
                String thumbnailPath = statement.getText(columnIndexOrThrow37);
                int deviceCategory = (int) statement.getLong(columnIndexOrThrow38);
                int isRiskFile = (int) statement.getLong(columnIndexOrThrow39);
                long localModifyTime = statement.getLong(columnIndexOrThrow40);
                Map metaData = DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow41));
                Long originalFileId = statement.isNull(columnIndexOrThrow42) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow42));
                // Arguments follow the column order of the lookups above. DriveFileInfo's
                // constructor is positional, so swapping two neighbouring values of the same type,
                // such as modifyTime and createTime, would still compile and store wrong data.
                arrayList.add(new DriveFileInfo(rowId, rowUserId, rowFileId, rowLocalId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
            }
            // The return happens inside try, so the finally block closes the statement only after
            // every row has been copied out of it.
            return arrayList;
        } finally {
            // Closing here releases the prepared statement on every exit path, normal or
            // exceptional; the next call prepares a new one.
            statement.close();
        }
    }

    /**
     * Dispatches on action and treats obj as the SQLiteConnection to run on; any other type fails
     * with a ClassCastException at the cast in the chosen branch. Each branch copies the fields
     * into locals, prepares its SQL, binds operands by 1-based position, steps, and reads its
     * result before the finally closes the statement. UPDATE branches return an Integer change
     * count. Action 3 returns an Integer depth, actions 5 and 9 a list, and action 6 a single
     * DriveFileInfo or null.
     */
    @Override
    public final Object invoke(Object obj) {
        // Actions 2 to 12 each have their own case (0 and 1 belong to other tables). Any other value, negative ones included, falls
        // through to the default branch and updates drive_upload.update_time.
        switch (this.action) {
            // Updates one drive_download row, setting current_size from fileId and status to a
            // fixed value. The row is found by user_id and file_id, with file_id compared against
            // the localId text, so in this action localId carries the file id as a string.
            case 2: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE drive_download SET current_size = ?, status = ? WHERE user_id = ? AND file_id = ?");
                try {
                    statement.bindLong(1, fileId);
                    // status is bound as the constant 1 rather than from a field, so every
                    // action-2 task writes the same status.
                    statement.bindLong(2, 1);
                    statement.bindText(3, userId);
                    statement.bindText(4, localId);
                    statement.step();
                    // The change count is read right after step() and before the statement is
                    // closed, so it reflects this UPDATE: 0 when no row matched, otherwise the
                    // number of matched rows.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Computes how deep the tree of subfolders under one directory goes, counting the
            // directory itself as level 1.
            case 3: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The seed selects the non-recycled directory whose file_id or local_id matches.
                // The recursive part then adds every non-recycled subdirectory of a row already in
                // the hierarchy, one level deeper. Children are joined by server id only when the
                // parent's file_id is positive; otherwise they can be found only through local_id.
                // Example: folder A containing B, which contains C, yields levels 1, 2 and 3, so
                // the query returns 3. If no seed row matches, MAX over no rows is NULL and
                // COALESCE turns it into 1, the same answer as for a folder with no subfolders.
                SQLiteStatement statement = connection.prepare("WITH RECURSIVE FolderHierarchy AS (\n            SELECT\n                t.file_id,\n                t.local_id,\n                t.parent_id,\n                t.parent_local_id,\n                1 AS level\n            FROM\n                drive_file_info AS t\n            WHERE\n                (t.file_id = ? OR t.local_id = ?)\n                AND t.user_id = ?\n                AND t.is_directory = 1\n                AND t.is_recycled = 0\n            UNION ALL\n\n            SELECT\n                f.file_id,\n                f.local_id,\n                f.parent_id,\n                f.parent_local_id,\n                fh.level + 1 AS level\n            FROM\n                drive_file_info AS f\n            JOIN\n                FolderHierarchy AS fh\n                ON ((f.parent_id = fh.file_id AND fh.file_id > 0)\n        OR (f.parent_local_id = fh.local_id))\n            WHERE\n                f.user_id = ?\n                AND f.is_directory = 1\n                AND f.is_recycled = 0\n        )\n        SELECT\n            COALESCE(MAX(level), 1)\n        FROM\n            FolderHierarchy");
                try {
                    // Positions 1 and 2 feed the seed's file_id and local_id test. Position 3
                    // feeds the seed's user_id and position 4 the recursive step's user_id. Both
                    // user_id slots receive the same value, so the whole walk stays within one
                    // user.
                    statement.bindLong(1, fileId);
                    // The only caller, DriveDbManager.getFileCount, passes the local id as userId
                    // and the user id as localId.
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.bindText(4, localId);
                    // An aggregate SELECT without GROUP BY yields one row, and the depth is read
                    // from column 0 of it; (int) narrows the 64-bit result.
                    if (statement.step()) {
                        return Integer.valueOf((int) statement.getLong(0));
                    }
                    // 0 is returned only when step() finds no row at all.
                    return 0;
                } finally {
                    statement.close();
                }
            }
            // Resets the cache_path of a server file to an empty string, but only while it still
            // holds the path passed as localId and op_sub_type is not 8. A path that has already
            // been replaced is left alone. Example: if the row holds cache_path "/a", a task
            // carrying "/a" clears it and returns 1, while one carrying "/b" changes nothing and
            // returns 0.
            case 4: {
                String userId = this.userId;
                long fileId = this.fileId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("\n        UPDATE drive_file_info\n        SET cache_path = ''\n        WHERE user_id = ?\n          AND file_id = ?\n          AND cache_path = ?\n          AND op_sub_type != 8\n    ");
                try {
                    statement.bindText(1, userId);
                    statement.bindLong(2, fileId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Same child lookup as queryChildFiles, with the extra condition parent_local_id != ''
            // in the local branch. A row whose parent_id is -1 and whose parent_local_id is empty
            // is never returned here, even when localId is also empty, whereas action 9 would
            // match it. The mapping below repeats queryChildFiles column for column, so a change
            // to the DriveFileInfo columns has to be made in both places.
            case 5: {
                String userId = this.userId;
                long fileId = this.fileId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare(" SELECT * FROM drive_file_info WHERE user_id = ? AND ((parent_id = ? AND parent_id != -1) OR (parent_id = -1 AND parent_local_id != '' AND parent_local_id = ?)) AND is_recycled != 1");
                try {
                    statement.bindText(1, userId);
                    statement.bindLong(2, fileId);
                    statement.bindText(3, localId);
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    ArrayList arrayList = new ArrayList();
                    // Each matching row becomes one DriveFileInfo. As in queryChildFiles, no ORDER
                    // BY is given, so the list order is whatever SQLite produces, and no match
                    // gives an empty list.
                    while (statement.step()) {
                        long rowId = statement.getLong(columnIndexOrThrow);
                        String rowUserId = statement.getText(columnIndexOrThrow2);
                        Long rowFileId = statement.isNull(columnIndexOrThrow3) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow3));
                        String rowLocalId = statement.getText(columnIndexOrThrow4);
                        Long preFileId = statement.isNull(columnIndexOrThrow5) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow5));
                        String fileName = statement.getText(columnIndexOrThrow6);
                        String nameForSort = statement.getText(columnIndexOrThrow7);
                        String pinyinFirstLetter = statement.getText(columnIndexOrThrow8);
                        long fileSize = statement.getLong(columnIndexOrThrow9);
                        int fileType = (int) statement.getLong(columnIndexOrThrow10);
                        int fileCategory = (int) statement.getLong(columnIndexOrThrow11);
                        int isDirectory = (int) statement.getLong(columnIndexOrThrow12);
                        Long parentId = statement.isNull(columnIndexOrThrow13) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow13));
                        String parentLocalId = statement.getText(columnIndexOrThrow14);
                        String srcPath = statement.getText(columnIndexOrThrow15);
                        int opType = (int) statement.getLong(columnIndexOrThrow16);
                        int opSubType = (int) statement.getLong(columnIndexOrThrow17);
                        int isRecycled = (int) statement.getLong(columnIndexOrThrow18);
                        int directlyRecycled = (int) statement.getLong(columnIndexOrThrow19);
                        int uploadStatus = (int) statement.getLong(columnIndexOrThrow20);
                        int errorCode = (int) statement.getLong(columnIndexOrThrow21);
                        Map errorInfo = DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow22));
                        int isDirty = (int) statement.getLong(columnIndexOrThrow23);
                        int isDelete = (int) statement.getLong(columnIndexOrThrow24);
                        int isCloudExist = (int) statement.getLong(columnIndexOrThrow25);
                        int isAutoUpload = (int) statement.getLong(columnIndexOrThrow26);
                        long modifyTime = statement.getLong(columnIndexOrThrow27);
                        long createTime = statement.getLong(columnIndexOrThrow28);
                        long version = statement.getLong(columnIndexOrThrow29);
                        String attachmentVersion = statement.getText(columnIndexOrThrow30);
                        String fileSha256 = statement.getText(columnIndexOrThrow31);
                        String localSha256 = statement.getText(columnIndexOrThrow32);
                        int isFavorite = (int) statement.getLong(columnIndexOrThrow33);
                        String labels = statement.getText(columnIndexOrThrow34);
                        String cachePath = statement.getText(columnIndexOrThrow35);
                        String lcdPath = statement.getText(columnIndexOrThrow36);
                        String thumbnailPath = statement.getText(columnIndexOrThrow37);
                        int deviceCategory = (int) statement.getLong(columnIndexOrThrow38);
                        int isRiskFile = (int) statement.getLong(columnIndexOrThrow39);
                        long localModifyTime = statement.getLong(columnIndexOrThrow40);
                        Map metaData = DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow41));
                        Long originalFileId = statement.isNull(columnIndexOrThrow42) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow42));
                        // Uses the same positional argument order as the constructor call in
                        // queryChildFiles.
                        arrayList.add(new DriveFileInfo(rowId, rowUserId, rowFileId, rowLocalId, preFileId, fileName, nameForSort, pinyinFirstLetter, fileSize, fileType, fileCategory, isDirectory, parentId, parentLocalId, srcPath, opType, opSubType, isRecycled, directlyRecycled, uploadStatus, errorCode, errorInfo, isDirty, isDelete, isCloudExist, isAutoUpload, modifyTime, createTime, version, attachmentVersion, fileSha256, localSha256, isFavorite, labels, cachePath, lcdPath, thumbnailPath, deviceCategory, isRiskFile, localModifyTime, metaData, originalFileId));
                    }
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            // Looks up a single file. A row that has a server id is matched by file_id, and a row
            // whose file_id is NULL falls back to local_id. A file without a server id can
            // therefore be found by its local id, while one that has a server id cannot be found
            // by local id alone.
            case 6: {
                String userId = this.userId;
                long fileId = this.fileId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The parentheses keep the OR inside the user_id filter, so rows belonging to
                // other users never match.
                SQLiteStatement statement = connection.prepare("SELECT * FROM drive_file_info WHERE user_id = ? and (file_id = ? OR (file_id is null AND local_id = ?))");
                try {
                    statement.bindText(1, userId);
                    statement.bindLong(2, fileId);
                    statement.bindText(3, localId);
                    // The index variables continue the numbering at 43, but they name the same 42
                    // columns as the list queries, in the same order.
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                    int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                    int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_id");
                    int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_id");
                    int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pre_file_id");
                    int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_name");
                    int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name_for_sort");
                    int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pinyin_first_letter");
                    int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_size");
                    int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_type");
                    int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_category");
                    int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_directory");
                    int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_id");
                    int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "parent_local_id");
                    int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "src_path");
                    int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_type");
                    int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "op_sub_type");
                    int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_recycled");
                    int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directly_recycled");
                    int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "upload_status");
                    int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_code");
                    int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "error_info");
                    int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_dirty");
                    int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_delete");
                    int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_cloud_exist");
                    int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_auto_upload");
                    int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modify_time");
                    int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "version");
                    int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "attachment_version");
                    int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "file_sha256");
                    int columnIndexOrThrow74 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_sha256");
                    int columnIndexOrThrow75 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_favorite");
                    int columnIndexOrThrow76 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "labels");
                    int columnIndexOrThrow77 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cache_path");
                    int columnIndexOrThrow78 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lcd_path");
                    int columnIndexOrThrow79 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail_path");
                    int columnIndexOrThrow80 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "device_category");
                    int columnIndexOrThrow81 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_risk_file");
                    int columnIndexOrThrow82 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "local_modify_time");
                    int columnIndexOrThrow83 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "meta_data");
                    int columnIndexOrThrow84 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "original_file_id");
                    // Only the first row is read. If several rows match, which one is returned
                    // depends on SQLite's scan order, since the query has neither ORDER BY nor
                    // LIMIT.
                    if (statement.step()) {
                        // Builds the entity inline with the same columns and conversions as the
                        // list queries: isNull checks for the four nullable id columns, (int)
                        // narrowing for flags and codes, and jsonToMap for error_info and
                        // meta_data.
                        return new DriveFileInfo(statement.getLong(columnIndexOrThrow43), statement.getText(columnIndexOrThrow44), statement.isNull(columnIndexOrThrow45) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow45)), statement.getText(columnIndexOrThrow46), statement.isNull(columnIndexOrThrow47) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow47)), statement.getText(columnIndexOrThrow48), statement.getText(columnIndexOrThrow49), statement.getText(columnIndexOrThrow50), statement.getLong(columnIndexOrThrow51), (int) statement.getLong(columnIndexOrThrow52), (int) statement.getLong(columnIndexOrThrow53), (int) statement.getLong(columnIndexOrThrow54), statement.isNull(columnIndexOrThrow55) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow55)), statement.getText(columnIndexOrThrow56), statement.getText(columnIndexOrThrow57), (int) statement.getLong(columnIndexOrThrow58), (int) statement.getLong(columnIndexOrThrow59), (int) statement.getLong(columnIndexOrThrow60), (int) statement.getLong(columnIndexOrThrow61), (int) statement.getLong(columnIndexOrThrow62), (int) statement.getLong(columnIndexOrThrow63), DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow64)), (int) statement.getLong(columnIndexOrThrow65), (int) statement.getLong(columnIndexOrThrow66), (int) statement.getLong(columnIndexOrThrow67), (int) statement.getLong(columnIndexOrThrow68), statement.getLong(columnIndexOrThrow69), statement.getLong(columnIndexOrThrow70), statement.getLong(columnIndexOrThrow71), statement.getText(columnIndexOrThrow72), statement.getText(columnIndexOrThrow73), statement.getText(columnIndexOrThrow74), (int) statement.getLong(columnIndexOrThrow75), statement.getText(columnIndexOrThrow76), statement.getText(columnIndexOrThrow77), statement.getText(columnIndexOrThrow78), statement.getText(columnIndexOrThrow79), (int) statement.getLong(columnIndexOrThrow80), (int) statement.getLong(columnIndexOrThrow81), statement.getLong(columnIndexOrThrow82), DriveConfigConverter.jsonToMap(statement.getText(columnIndexOrThrow83)), statement.isNull(columnIndexOrThrow84) ? null : Long.valueOf(statement.getLong(columnIndexOrThrow84)));
                    }
                    // null means no row matched. Callers must handle it, unlike the list actions,
                    // which give an empty list.
                    return null;
                } finally {
                    statement.close();
                }
            }
            // Re-parents a row found by user_id and local_id by writing fileId into its parent_id;
            // parent_local_id keeps its old value. Every row of that user with that local_id is
            // updated, and the returned count says how many there were.
            case 7: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET parent_id = ? WHERE user_id = ? and local_id = ?");
                try {
                    statement.bindLong(1, fileId);
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Fills in parents that are still placeholders. Children that point at a folder only
            // through parent_local_id, with parent_id still -1, get that folder's server id.
            // Example: a folder with local id L receives server id 42, and its children with
            // parent_id -1 and parent_local_id L become parent_id 42. Rows that already carry
            // another parent_id are skipped, so running the same task again changes 0 rows.
            case 8: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET parent_id = ? WHERE user_id = ? AND parent_local_id = ? AND parent_id = -1");
                try {
                    statement.bindLong(1, fileId);
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Delegates to queryChildFiles, which binds the same three operands in the same order
            // as action 5.
            case 9:
                return queryChildFiles(obj);
            // Writes localId as the new cache_path of server file fileId for the user. It
            // overwrites any previous value, with none of the old-path check that action 4 makes.
            case 10: {
                String userId = this.userId;
                String localId = this.localId;
                long fileId = this.fileId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("UPDATE drive_file_info SET cache_path = ? WHERE user_id = ? AND file_id = ?");
                try {
                    // The new value is bound first, ahead of the two WHERE keys, which is why
                    // localId comes before userId here.
                    statement.bindText(1, localId);
                    statement.bindText(2, userId);
                    statement.bindLong(3, fileId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Sets current_size of the drive_upload row keyed by user_id and local_id to the long
            // operand.
            case 11: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // drive_upload rows are matched here by user_id and local_id, not by file_id.
                SQLiteStatement statement = connection.prepare("update drive_upload set current_size= ? WHERE user_id = ? AND local_id = ?");
                try {
                    statement.bindLong(1, fileId);
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Same update shape as action 11, but it writes total_size instead.
            case 12: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("update drive_upload set total_size =? WHERE user_id = ? AND local_id = ?");
                try {
                    statement.bindLong(1, fileId);
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
            // Uses the same binding layout as actions 11 and 12: the long operand first, then
            // user_id and local_id. Only the column written differs.
            default: {
                long fileId = this.fileId;
                String userId = this.userId;
                String localId = this.localId;
                SQLiteConnection connection = (SQLiteConnection) obj;
                SQLiteStatement statement = connection.prepare("update drive_upload set update_time = ? WHERE user_id = ? AND local_id = ?");
                try {
                    statement.bindLong(1, fileId);
                    statement.bindText(2, userId);
                    statement.bindText(3, localId);
                    statement.step();
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                } finally {
                    statement.close();
                }
            }
        }
    }

    /**
     * Takes the action as the last argument, after the three operands, and stores it as given with
     * no range check.
     */
    public DriveFileTask(DriveFileInfoDao driveFileInfoDao, String userId, long fileId, String localId, int action) {
        this.action = action;
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
    }

    /**
     * Fixes action 10. Its parameter order (String, String, long) is all that separates it from
     * the action-4 constructor below, so writing the arguments in the other order at a call site
     * still compiles but selects the other statement.
     */
    public DriveFileTask(String userId, String localId, long fileId) {
        this.action = 10;
        this.userId = userId;
        this.localId = localId;
        this.fileId = fileId;
    }

    /**
     * Fixes action 4, the conditional clear of cache_path, in which localId carries the path
     * expected to be cleared.
     */
    public DriveFileTask(String userId, long fileId, String localId) {
        this.action = 4;
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
    }

    /**
     * Takes the action between the user id and the two remaining operands and stores every value
     * as given.
     */
    public DriveFileTask(String userId, int action, long fileId, String localId) {
        this.action = action;
        this.userId = userId;
        this.fileId = fileId;
        this.localId = localId;
    }
}
