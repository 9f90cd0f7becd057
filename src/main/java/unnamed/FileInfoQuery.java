/*
 * Runs one prepared SQLite statement on a connection handed to invoke, then either maps the result
 * rows to DriveFileInfo objects or reports what the statement did. The constructors fix the SQL
 * text, a user id, a list of extra arguments and an int that picks the mode, and invoke switches
 * on that int. Every mode binds the user id to parameter 1 and the list items to parameters 2
 * onward, so the SQL's placeholders must match indexes 1 through list size plus 1. Modes 0, 1, 2
 * and 4 return a list of rows, mode 3 returns null, and every other value returns a changed-row
 * count. Each mode closes its statement before it returns or throws.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

import java.util.ArrayList;

/**
 * Holds everything one statement run needs in final fields, so an instance can be built once and
 * invoked with a connection later. It keeps no state between calls: each invoke prepares a fresh
 * statement from the same SQL and builds a new result.
 */
public final class FileInfoQuery implements UnaryFunction {
    // Selects which statement variant invoke() runs.
    public final int variant;
    /**
     * Passed unchanged to prepare on every call. Binding writes exactly indexes 1 through bindArgs
     * size plus 1, so the placeholders in this SQL have to line up with that range.
     */
    public final String $sql;
    /**
     * Always bound as text to parameter 1, ahead of every list item, in every mode.
     */
    public final String $userId;
    /**
     * Raw list whose items fill parameters 2 onward in iteration order. Modes 0, 2 and 4 cast each
     * item to Long, while mode 1, mode 3 and the default cast to String. An item of the other type
     * throws ClassCastException when it is bound. A null item in the Long modes throws
     * NullPointerException when it is unboxed for bindLong.
     */
    public final ArrayList $bindArgs;

    /**
     * Stores the arguments as given, without checking them. A null list only fails later, when
     * invoke iterates it.
     */
    public FileInfoQuery(int variant, String str, String str2, ArrayList arrayList) {
        this.variant = variant;
        this.$sql = str;
        this.$userId = str2;
        this.$bindArgs = arrayList;
    }

    /**
     * Binds the user id and Long arguments, then maps each result row to one DriveFileInfo in the
     * order the rows come back. invoke reaches it when variant is 2. It returns an empty list,
     * never null, when the query matches nothing.
     */
    private final Object queryFileInfos(Object _connection) {
        String userId = this.$userId;
        ArrayList bindArgs = this.$bindArgs;
        // The cast means invoke must be handed a SQLiteConnection. Anything else throws
        // ClassCastException before a statement exists, so there is nothing to close.
        SQLiteStatement prepare = ((SQLiteConnection) _connection).prepare(this.$sql);
        try {
            // SQLite parameter indexes start at 1, so the user id takes the first slot and the
            // counter below starts the list at 2.
            prepare.bindText(1, userId);
            // Example: with bindArgs holding 10L and 20L, the loop binds 10 to index 2 and 20 to
            // index 3, and i ends at 4. An empty list binds only the user id.
            int i = 2;
            for (Object next : bindArgs) {
                prepare.bindLong(i, (Long) next);
                i++;
            }
            // Column positions are looked up by name once, before any step, so the row loop reads
            // by index alone. The helper throws if the result has no column of that name. The
            // SELECT must therefore return all 42 names listed here, in any order.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_id");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pre_file_id");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name_for_sort");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pinyin_first_letter");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_type");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_category");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_directory");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_id");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_local_id");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "src_path");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_sub_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_recycled");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "directly_recycled");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "upload_status");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_info");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_dirty");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_delete");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_cloud_exist");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_auto_upload");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modify_time");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "version");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "attachment_version");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_sha256");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_sha256");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_favorite");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "labels");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cache_path");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lcd_path");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "thumbnail_path");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "device_category");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_risk_file");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_modify_time");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "meta_data");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "original_file_id");
            // Gets one DriveFileInfo per row and stays empty if the first step finds no row.
            ArrayList arrayList = new ArrayList();
            // step moves to the next row and returns false once the result is exhausted, which
            // ends the loop.
            while (prepare.step()) {
                long j = prepare.getLong(columnIndexOrThrow);
                String text = prepare.getText(columnIndexOrThrow2);
                // file_id may be NULL, so isNull is checked before getLong and a NULL becomes a
                // null Long rather than a number. pre_file_id, parent_id and original_file_id are
                // read the same way.
                Long valueOf = prepare.isNull(columnIndexOrThrow3) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow3));
                String text2 = prepare.getText(columnIndexOrThrow4);
                Long valueOf2 = prepare.isNull(columnIndexOrThrow5) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow5));
                String text3 = prepare.getText(columnIndexOrThrow6);
                String text4 = prepare.getText(columnIndexOrThrow7);
                String text5 = prepare.getText(columnIndexOrThrow8);
                long j2 = prepare.getLong(columnIndexOrThrow9);
                // These integer columns are read as long and narrowed to int, which keeps only the
                // low 32 bits. For example, a stored 4294967297 comes back as 1.
                int i6 = (int) prepare.getLong(columnIndexOrThrow10);
                int i7 = (int) prepare.getLong(columnIndexOrThrow11);
                int i8 = (int) prepare.getLong(columnIndexOrThrow12);
                Long valueOf3 = prepare.isNull(columnIndexOrThrow13) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow13));
                String text6 = prepare.getText(columnIndexOrThrow14);
                String text7 = prepare.getText(columnIndexOrThrow15);
                int i9 = (int) prepare.getLong(columnIndexOrThrow16);
                int i10 = (int) prepare.getLong(columnIndexOrThrow17);
                int i11 = (int) prepare.getLong(columnIndexOrThrow18);
                // The constructor takes 42 arguments in the exact order of the column lookups
                // above. The text of error_info and meta_data goes through
                // DriveConfigConverter.jsonToMap first. Adding or moving a column means changing
                // the lookup list and this argument order together.
                arrayList.add(new DriveFileInfo(j, text, valueOf, text2, valueOf2, text3, text4, text5, j2, i6, i7, i8, valueOf3, text6, text7, i9, i10, i11, (int) prepare.getLong(columnIndexOrThrow19), (int) prepare.getLong(columnIndexOrThrow20), (int) prepare.getLong(columnIndexOrThrow21), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow22)), (int) prepare.getLong(columnIndexOrThrow23), (int) prepare.getLong(columnIndexOrThrow24), (int) prepare.getLong(columnIndexOrThrow25), (int) prepare.getLong(columnIndexOrThrow26), prepare.getLong(columnIndexOrThrow27), prepare.getLong(columnIndexOrThrow28), prepare.getLong(columnIndexOrThrow29), prepare.getText(columnIndexOrThrow30), prepare.getText(columnIndexOrThrow31), prepare.getText(columnIndexOrThrow32), (int) prepare.getLong(columnIndexOrThrow33), prepare.getText(columnIndexOrThrow34), prepare.getText(columnIndexOrThrow35), prepare.getText(columnIndexOrThrow36), prepare.getText(columnIndexOrThrow37), (int) prepare.getLong(columnIndexOrThrow38), (int) prepare.getLong(columnIndexOrThrow39), prepare.getLong(columnIndexOrThrow40), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow41)), !prepare.isNull(columnIndexOrThrow42) ? Long.valueOf(prepare.getLong(columnIndexOrThrow42)) : null));
            }
            // The list is returned as Object to fit the UnaryFunction signature, so callers cast
            // it back to a list.
            return arrayList;
        } finally {
            // Runs after the return value is computed, and also when binding, a column lookup or a
            // row read throws, so the statement is closed on every path out of the method.
            prepare.close();
        }
    }

    /**
     * Does the same binding and row mapping as queryFileInfos and is reached from invoke when
     * variant is 4. For equal SQL and arguments, the two give equal results.
     */
    private final Object queryFileInfoList(Object _connection) {
        String userId = this.$userId;
        ArrayList bindArgs = this.$bindArgs;
        // A fresh statement is prepared from $sql on each call, so nothing carries over from an
        // earlier invoke.
        SQLiteStatement prepare = ((SQLiteConnection) _connection).prepare(this.$sql);
        try {
            // The user id goes to index 1 before the loop, so list items never take that slot.
            prepare.bindText(1, userId);
            int i = 2;
            for (Object next : bindArgs) {
                // Each item is cast to Long and unboxed, so this mode needs a list of Long values
                // only.
                prepare.bindLong(i, (Long) next);
                i++;
            }
            // The lookups run once, after binding and before the first step. A missing column
            // throws here, before any row is read, and the finally block still closes the
            // statement.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_id");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_id");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pre_file_id");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name_for_sort");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pinyin_first_letter");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_type");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_category");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_directory");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_id");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_local_id");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "src_path");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_type");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_sub_type");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_recycled");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "directly_recycled");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "upload_status");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_info");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_dirty");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_delete");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_cloud_exist");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_auto_upload");
            int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modify_time");
            int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
            int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "version");
            int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "attachment_version");
            int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_sha256");
            int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_sha256");
            int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_favorite");
            int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "labels");
            int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cache_path");
            int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lcd_path");
            int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "thumbnail_path");
            int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "device_category");
            int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_risk_file");
            int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_modify_time");
            int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "meta_data");
            int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "original_file_id");
            // Starts empty, so a query with no matching rows returns an empty list.
            ArrayList arrayList = new ArrayList();
            // Each true step leaves the statement on one row, which the body reads completely
            // before stepping again.
            while (prepare.step()) {
                long j = prepare.getLong(columnIndexOrThrow);
                String text = prepare.getText(columnIndexOrThrow2);
                // Only nullable id columns get the isNull check. Columns read straight into long
                // or int have no null form in the built object.
                Long valueOf = prepare.isNull(columnIndexOrThrow3) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow3));
                String text2 = prepare.getText(columnIndexOrThrow4);
                Long valueOf2 = prepare.isNull(columnIndexOrThrow5) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow5));
                String text3 = prepare.getText(columnIndexOrThrow6);
                String text4 = prepare.getText(columnIndexOrThrow7);
                String text5 = prepare.getText(columnIndexOrThrow8);
                long j2 = prepare.getLong(columnIndexOrThrow9);
                // file_type, file_category and is_directory are narrowed from long to int, so
                // values outside the int range wrap around.
                int i6 = (int) prepare.getLong(columnIndexOrThrow10);
                int i7 = (int) prepare.getLong(columnIndexOrThrow11);
                int i8 = (int) prepare.getLong(columnIndexOrThrow12);
                Long valueOf3 = prepare.isNull(columnIndexOrThrow13) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow13));
                String text6 = prepare.getText(columnIndexOrThrow14);
                String text7 = prepare.getText(columnIndexOrThrow15);
                int i9 = (int) prepare.getLong(columnIndexOrThrow16);
                int i10 = (int) prepare.getLong(columnIndexOrThrow17);
                int i11 = (int) prepare.getLong(columnIndexOrThrow18);
                // The positional order matches the lookup order: 18 values held in locals, then
                // the remaining 24 read inline in the same order.
                arrayList.add(new DriveFileInfo(j, text, valueOf, text2, valueOf2, text3, text4, text5, j2, i6, i7, i8, valueOf3, text6, text7, i9, i10, i11, (int) prepare.getLong(columnIndexOrThrow19), (int) prepare.getLong(columnIndexOrThrow20), (int) prepare.getLong(columnIndexOrThrow21), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow22)), (int) prepare.getLong(columnIndexOrThrow23), (int) prepare.getLong(columnIndexOrThrow24), (int) prepare.getLong(columnIndexOrThrow25), (int) prepare.getLong(columnIndexOrThrow26), prepare.getLong(columnIndexOrThrow27), prepare.getLong(columnIndexOrThrow28), prepare.getLong(columnIndexOrThrow29), prepare.getText(columnIndexOrThrow30), prepare.getText(columnIndexOrThrow31), prepare.getText(columnIndexOrThrow32), (int) prepare.getLong(columnIndexOrThrow33), prepare.getText(columnIndexOrThrow34), prepare.getText(columnIndexOrThrow35), prepare.getText(columnIndexOrThrow36), prepare.getText(columnIndexOrThrow37), (int) prepare.getLong(columnIndexOrThrow38), (int) prepare.getLong(columnIndexOrThrow39), prepare.getLong(columnIndexOrThrow40), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow41)), !prepare.isNull(columnIndexOrThrow42) ? Long.valueOf(prepare.getLong(columnIndexOrThrow42)) : null));
            }
            // Returned before the finally block runs, so the caller gets the full list from a
            // statement that is already closed.
            return arrayList;
        } finally {
            // Also runs on a thrown exception, so no statement stays open after a failed read.
            prepare.close();
        }
    }

    /**
     * Dispatches on variant, with the connection passed as obj. The row cases return a List of
     * DriveFileInfo, case 3 returns null and the default returns an Integer, so a caller must know
     * which variant it built before casting the result.
     */
    @Override
    public final Object invoke(Object obj) {
        // Cases 2 and 4 delegate to the helper methods, while case 0 runs the same Long-bound
        // mapping inline. Case 1, case 3 and the default bind the list items as text instead.
        switch (this.variant) {
            case 0:
                String userId = this.$userId;
                ArrayList bindArgs = this.$bindArgs;
                // The cast comes before the try block, so a wrong argument type throws with no
                // statement to close.
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare(this.$sql);
                try {
                    // Parameter 1 always holds the user id, and the loop starts at 2 so the two
                    // never overlap.
                    prepare.bindText(1, userId);
                    int i = 2;
                    // Example: bindArgs holding 7L binds 7 to index 2. An empty list leaves index
                    // 1 as the only bound value.
                    for (Object next : bindArgs) {
                        prepare.bindLong(i, (Long) next);
                        i++;
                    }
                    // The same 42 names are looked up as in the helper methods, so the SELECT must
                    // return each of them or this line throws.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "_id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "user_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_id");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_id");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pre_file_id");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_name");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "name_for_sort");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "pinyin_first_letter");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_size");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_type");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_category");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_directory");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_id");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "parent_local_id");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "src_path");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_type");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "op_sub_type");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_recycled");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "directly_recycled");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "upload_status");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_code");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "error_info");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_dirty");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_delete");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_cloud_exist");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_auto_upload");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modify_time");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "create_time");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "version");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "attachment_version");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "file_sha256");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_sha256");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_favorite");
                    int columnIndexOrThrow34 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "labels");
                    int columnIndexOrThrow35 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "cache_path");
                    int columnIndexOrThrow36 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lcd_path");
                    int columnIndexOrThrow37 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "thumbnail_path");
                    int columnIndexOrThrow38 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "device_category");
                    int columnIndexOrThrow39 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "is_risk_file");
                    int columnIndexOrThrow40 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "local_modify_time");
                    int columnIndexOrThrow41 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "meta_data");
                    int columnIndexOrThrow42 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "original_file_id");
                    ArrayList arrayList = new ArrayList();
                    // Rows are read in the order the SQL returns them, and nothing here sorts or
                    // filters them.
                    while (prepare.step()) {
                        long j = prepare.getLong(columnIndexOrThrow);
                        String text = prepare.getText(columnIndexOrThrow2);
                        // A NULL file_id becomes a null Long, while a non-null value is boxed with
                        // Long.valueOf.
                        Long valueOf = prepare.isNull(columnIndexOrThrow3) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow3));
                        String text2 = prepare.getText(columnIndexOrThrow4);
                        Long valueOf2 = prepare.isNull(columnIndexOrThrow5) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow5));
                        String text3 = prepare.getText(columnIndexOrThrow6);
                        String text4 = prepare.getText(columnIndexOrThrow7);
                        String text5 = prepare.getText(columnIndexOrThrow8);
                        long j2 = prepare.getLong(columnIndexOrThrow9);
                        int i2 = (int) prepare.getLong(columnIndexOrThrow10);
                        int i3 = (int) prepare.getLong(columnIndexOrThrow11);
                        int i4 = (int) prepare.getLong(columnIndexOrThrow12);
                        Long valueOf3 = prepare.isNull(columnIndexOrThrow13) ? null : Long.valueOf(prepare.getLong(columnIndexOrThrow13));
                        String text6 = prepare.getText(columnIndexOrThrow14);
                        String text7 = prepare.getText(columnIndexOrThrow15);
                        int i5 = (int) prepare.getLong(columnIndexOrThrow16);
                        int i6 = (int) prepare.getLong(columnIndexOrThrow17);
                        int i7 = (int) prepare.getLong(columnIndexOrThrow18);
                        // The argument order must match the DriveFileInfo constructor's parameter
                        // order exactly, because values are passed by position.
                        arrayList.add(new DriveFileInfo(j, text, valueOf, text2, valueOf2, text3, text4, text5, j2, i2, i3, i4, valueOf3, text6, text7, i5, i6, i7, (int) prepare.getLong(columnIndexOrThrow19), (int) prepare.getLong(columnIndexOrThrow20), (int) prepare.getLong(columnIndexOrThrow21), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow22)), (int) prepare.getLong(columnIndexOrThrow23), (int) prepare.getLong(columnIndexOrThrow24), (int) prepare.getLong(columnIndexOrThrow25), (int) prepare.getLong(columnIndexOrThrow26), prepare.getLong(columnIndexOrThrow27), prepare.getLong(columnIndexOrThrow28), prepare.getLong(columnIndexOrThrow29), prepare.getText(columnIndexOrThrow30), prepare.getText(columnIndexOrThrow31), prepare.getText(columnIndexOrThrow32), (int) prepare.getLong(columnIndexOrThrow33), prepare.getText(columnIndexOrThrow34), prepare.getText(columnIndexOrThrow35), prepare.getText(columnIndexOrThrow36), prepare.getText(columnIndexOrThrow37), (int) prepare.getLong(columnIndexOrThrow38), (int) prepare.getLong(columnIndexOrThrow39), prepare.getLong(columnIndexOrThrow40), DriveConfigConverter.jsonToMap(prepare.getText(columnIndexOrThrow41)), !prepare.isNull(columnIndexOrThrow42) ? Long.valueOf(prepare.getLong(columnIndexOrThrow42)) : null));
                    }
                    // The return sits inside the try, so the finally block closes the statement
                    // after the list is built.
                    return arrayList;
                } finally {
                    // Closes the statement on normal return and on every exception, including a
                    // failure in jsonToMap or the DriveFileInfo constructor.
                    prepare.close();
                }
            // Maps rows exactly as case 0 does, but binds the list items with bindText. Here
            // bindArgs must hold Strings, and a Long item throws ClassCastException.
            case 1:
                String userId2 = this.$userId;
                ArrayList bindArgs2 = this.$bindArgs;
                SQLiteStatement prepare2 = ((SQLiteConnection) obj).prepare(this.$sql);
                try {
                    prepare2.bindText(1, userId2);
                    int i8 = 2;
                    for (Object next2 : bindArgs2) {
                        // Example: with bindArgs holding "a" and "b", index 2 gets "a" and index 3
                        // gets "b".
                        prepare2.bindText(i8, (String) next2);
                        i8++;
                    }
                    // Looked up after all parameters are bound and before the first step. These
                    // are the same names in the same order as case 0.
                    int columnIndexOrThrow43 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "_id");
                    int columnIndexOrThrow44 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "user_id");
                    int columnIndexOrThrow45 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_id");
                    int columnIndexOrThrow46 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "local_id");
                    int columnIndexOrThrow47 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "pre_file_id");
                    int columnIndexOrThrow48 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_name");
                    int columnIndexOrThrow49 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "name_for_sort");
                    int columnIndexOrThrow50 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "pinyin_first_letter");
                    int columnIndexOrThrow51 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_size");
                    int columnIndexOrThrow52 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_type");
                    int columnIndexOrThrow53 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_category");
                    int columnIndexOrThrow54 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_directory");
                    int columnIndexOrThrow55 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "parent_id");
                    int columnIndexOrThrow56 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "parent_local_id");
                    int columnIndexOrThrow57 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "src_path");
                    int columnIndexOrThrow58 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "op_type");
                    int columnIndexOrThrow59 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "op_sub_type");
                    int columnIndexOrThrow60 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_recycled");
                    int columnIndexOrThrow61 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "directly_recycled");
                    int columnIndexOrThrow62 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "upload_status");
                    int columnIndexOrThrow63 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "error_code");
                    int columnIndexOrThrow64 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "error_info");
                    int columnIndexOrThrow65 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_dirty");
                    int columnIndexOrThrow66 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_delete");
                    int columnIndexOrThrow67 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_cloud_exist");
                    int columnIndexOrThrow68 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_auto_upload");
                    int columnIndexOrThrow69 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "modify_time");
                    int columnIndexOrThrow70 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "create_time");
                    int columnIndexOrThrow71 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "version");
                    int columnIndexOrThrow72 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "attachment_version");
                    int columnIndexOrThrow73 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "file_sha256");
                    int columnIndexOrThrow74 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "local_sha256");
                    int columnIndexOrThrow75 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_favorite");
                    int columnIndexOrThrow76 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "labels");
                    int columnIndexOrThrow77 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "cache_path");
                    int columnIndexOrThrow78 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "lcd_path");
                    int columnIndexOrThrow79 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "thumbnail_path");
                    int columnIndexOrThrow80 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "device_category");
                    int columnIndexOrThrow81 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "is_risk_file");
                    int columnIndexOrThrow82 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "local_modify_time");
                    int columnIndexOrThrow83 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "meta_data");
                    int columnIndexOrThrow84 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "original_file_id");
                    ArrayList arrayList2 = new ArrayList();
                    // The loop ends when step returns false, and an empty result gives an empty
                    // list.
                    while (prepare2.step()) {
                        long j3 = prepare2.getLong(columnIndexOrThrow43);
                        String text8 = prepare2.getText(columnIndexOrThrow44);
                        // NULL in file_id becomes null, and the same check is used for
                        // pre_file_id, parent_id and original_file_id below.
                        Long valueOf4 = prepare2.isNull(columnIndexOrThrow45) ? null : Long.valueOf(prepare2.getLong(columnIndexOrThrow45));
                        String text9 = prepare2.getText(columnIndexOrThrow46);
                        Long valueOf5 = prepare2.isNull(columnIndexOrThrow47) ? null : Long.valueOf(prepare2.getLong(columnIndexOrThrow47));
                        String text10 = prepare2.getText(columnIndexOrThrow48);
                        String text11 = prepare2.getText(columnIndexOrThrow49);
                        String text12 = prepare2.getText(columnIndexOrThrow50);
                        long j4 = prepare2.getLong(columnIndexOrThrow51);
                        int i9 = (int) prepare2.getLong(columnIndexOrThrow52);
                        int i10 = (int) prepare2.getLong(columnIndexOrThrow53);
                        int i11 = (int) prepare2.getLong(columnIndexOrThrow54);
                        Long valueOf6 = prepare2.isNull(columnIndexOrThrow55) ? null : Long.valueOf(prepare2.getLong(columnIndexOrThrow55));
                        String text13 = prepare2.getText(columnIndexOrThrow56);
                        String text14 = prepare2.getText(columnIndexOrThrow57);
                        int i12 = (int) prepare2.getLong(columnIndexOrThrow58);
                        int i13 = (int) prepare2.getLong(columnIndexOrThrow59);
                        int i14 = (int) prepare2.getLong(columnIndexOrThrow60);
                        // The arguments are in the same positional order as case 0. Only the
                        // variable names differ.
                        arrayList2.add(new DriveFileInfo(j3, text8, valueOf4, text9, valueOf5, text10, text11, text12, j4, i9, i10, i11, valueOf6, text13, text14, i12, i13, i14, (int) prepare2.getLong(columnIndexOrThrow61), (int) prepare2.getLong(columnIndexOrThrow62), (int) prepare2.getLong(columnIndexOrThrow63), DriveConfigConverter.jsonToMap(prepare2.getText(columnIndexOrThrow64)), (int) prepare2.getLong(columnIndexOrThrow65), (int) prepare2.getLong(columnIndexOrThrow66), (int) prepare2.getLong(columnIndexOrThrow67), (int) prepare2.getLong(columnIndexOrThrow68), prepare2.getLong(columnIndexOrThrow69), prepare2.getLong(columnIndexOrThrow70), prepare2.getLong(columnIndexOrThrow71), prepare2.getText(columnIndexOrThrow72), prepare2.getText(columnIndexOrThrow73), prepare2.getText(columnIndexOrThrow74), (int) prepare2.getLong(columnIndexOrThrow75), prepare2.getText(columnIndexOrThrow76), prepare2.getText(columnIndexOrThrow77), prepare2.getText(columnIndexOrThrow78), prepare2.getText(columnIndexOrThrow79), (int) prepare2.getLong(columnIndexOrThrow80), (int) prepare2.getLong(columnIndexOrThrow81), prepare2.getLong(columnIndexOrThrow82), DriveConfigConverter.jsonToMap(prepare2.getText(columnIndexOrThrow83)), !prepare2.isNull(columnIndexOrThrow84) ? Long.valueOf(prepare2.getLong(columnIndexOrThrow84)) : null));
                    }
                    // Returns the filled list, and the finally block then closes prepare2.
                    return arrayList2;
                } finally {
                    // Runs on both return and throw, so prepare2 never stays open.
                    prepare2.close();
                }
            // Returns the helper's list directly, so control never falls through into case 3.
            case 2:
                return queryFileInfos(obj);
            case 3:
                // Runs the statement for its effect only. It binds the user id and text arguments,
                // steps once and returns null without reading any column.
                String userId3 = this.$userId;
                ArrayList bindArgs3 = this.$bindArgs;
                SQLiteStatement prepare3 = ((SQLiteConnection) obj).prepare(this.$sql);
                try {
                    prepare3.bindText(1, userId3);
                    int i15 = 2;
                    for (Object next3 : bindArgs3) {
                        // Items are cast to String, so this mode needs a list of Strings.
                        prepare3.bindText(i15, (String) next3);
                        i15++;
                    }
                    // A single step runs the statement. Its return value is ignored, and any row
                    // it yields is not read.
                    prepare3.step();
                    // Closed here on the normal path. The catch below closes it when binding or
                    // stepping throws, then rethrows the same Throwable unchanged.
                    prepare3.close();
                    return null;
                } catch (Throwable th) {
                    prepare3.close();
                    throw th;
                }
            case 4:
                // Returns the list from queryFileInfoList, with the same Long binding as cases 0
                // and 2.
                return queryFileInfoList(obj);
            default:
                // Reached for any variant other than 0 to 4, negatives included. It runs the
                // statement the way case 3 does, then reports how many rows it changed.
                String userId4 = this.$userId;
                ArrayList bindArgs4 = this.$bindArgs;
                // Kept as a typed local because the connection is used again after the statement
                // is closed.
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                SQLiteStatement prepare4 = sQLiteConnection.prepare(this.$sql);
                try {
                    prepare4.bindText(1, userId4);
                    int i16 = 2;
                    for (Object next4 : bindArgs4) {
                        // Text binding, as in cases 1 and 3, with the same index 2 start.
                        prepare4.bindText(i16, (String) next4);
                        i16++;
                    }
                    // Steps once, and the change count is read only after this step has run.
                    prepare4.step();
                    prepare4.close();
                    // The statement is already closed, so the count is read from the connection
                    // through Room's getTotalChangedRows and boxed as an Integer to fit the Object
                    // return type.
                    return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection));
                } catch (Throwable th2) {
                    // Closes the statement only on failure, then rethrows, so a failed bind or
                    // step produces no count.
                    prepare4.close();
                    throw th2;
                }
        }
    }

    /**
     * Sets the same four fields as the first constructor, but takes the variant as the last
     * argument rather than the first.
     */
    public FileInfoQuery(DriveFileInfoDao driveFileInfoDao, String str, String str2, ArrayList arrayList, int i) {
        this.variant = i;
        this.$sql = str;
        this.$userId = str2;
        this.$bindArgs = arrayList;
    }
}
