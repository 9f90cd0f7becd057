/*
 * Runs one UPDATE on drive_file_info that sets the name, sort name and pinyin first letter of the
 * row matching a user id and a local id, then returns the changed-row count. The values are
 * captured at construction and bound only when invoke receives a SQLiteConnection.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class UpdateDriveFileNameStatement implements UnaryFunction {
    public final String fileName;
    public final String localId;
    public final String nameForSort;
    public final String pinyinFirstLetter;
    public final String userId;

    public UpdateDriveFileNameStatement(String str, String str2, String str3, String str4, String str5) {
        this.fileName = str;
        this.nameForSort = str2;
        this.pinyinFirstLetter = str3;
        this.userId = str4;
        this.localId = str5;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        SQLiteStatement prepare = sQLiteConnection.prepare("\n        UPDATE drive_file_info SET file_name = ?,name_for_sort = ?, pinyin_first_letter= ? WHERE user_id = ? AND local_id = ?\n        ");
        try {
            // Indexes 1 to 5 follow the placeholders in order: three SET values, then the two
            // WHERE keys. Binding them out of order would write values into the wrong columns
            // without any error.
            prepare.bindText(1, this.fileName);
            prepare.bindText(2, this.nameForSort);
            prepare.bindText(3, this.pinyinFirstLetter);
            prepare.bindText(4, this.userId);
            prepare.bindText(5, this.localId);
            prepare.step();
            // The count is read right after step on the same connection and returned as an
            // Integer, and the finally block closes the statement even if binding or stepping
            // throws.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(sQLiteConnection));
        } finally {
            prepare.close();
        }
    }
}
