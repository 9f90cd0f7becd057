/*
 * Wraps a SupportSQLiteQuery as a four-argument function that passes the database, cursor driver,
 * edit table and SQLite query to FrameworkSQLiteDatabase.e together with the stored query.
 */
package unnamed;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class QueryCursorFactory implements QuadFunction {
    public final SupportSQLiteQuery query;

    public QueryCursorFactory(SupportSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public final Object invoke(Object database, Object driver, Object editTable, Object sqliteQuery) {
        // The arguments arrive untyped and are cast in order; a wrong type throws
        // ClassCastException.
        return FrameworkSQLiteDatabase.e(this.query, (SQLiteDatabase) database, (SQLiteCursorDriver) driver, (String) editTable, (SQLiteQuery) sqliteQuery);
    }
}
