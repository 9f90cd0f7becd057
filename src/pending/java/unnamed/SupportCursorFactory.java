/*
 * Android CursorFactory whose kind field picks which of two static FrameworkSQLiteDatabase methods
 * builds the cursor. Kind 0 casts the payload to SupportSQLiteQuery, and any other kind casts it
 * to QueryCursorFactory, so the payload given at construction must match the kind.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class SupportCursorFactory implements SQLiteDatabase.CursorFactory {
    public final int kind;
    public final Object payload;

    public SupportCursorFactory(Object obj, int i2) {
        this.kind = i2;
        this.payload = obj;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
        int i2 = this.kind;
        Object obj = this.payload;
        // A payload of the wrong type fails with ClassCastException only when a cursor is created,
        // not at construction.
        switch (i2) {
            case 0:
                return FrameworkSQLiteDatabase.c((SupportSQLiteQuery) obj, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
            default:
                return FrameworkSQLiteDatabase.b((QueryCursorFactory) obj, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
        }
    }
}
