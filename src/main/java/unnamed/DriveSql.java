/*
 * Every statement goes through prepare, which first rewrites each "?*" marker and then binds the
 * arguments in order. read steps the statement and maps each row with the caller's reader. The *On
 * methods run on a connection Room already holds. list, one and count do a blocking read through
 * DBUtil.performBlocking, write does a blocking transaction, and flow wraps the same read in a
 * Room Flow.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Runs the drive's SQL on its Room database. Values are bound as parameters; a Collection value
 * fills one "(?,...)" group written as "(?*)" in the SQL.
 */
public final class DriveSql {
    /**
     * Each Collection argument, taken in argument order, replaces the next "?*" with one "?" per
     * element, so a 3-element list turns "IN (?*)" into "IN (?,?,?)". An empty collection leaves
     * "()".
     */
    private static String expand(String sql, Object[] args) {
        for (Object arg : args) {
            if (arg instanceof Collection) {
                int n = ((Collection) arg).size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < n; i++) sb.append(i == 0 ? "?" : ",?");
                sql = sql.replaceFirst("\\?\\*", sb.toString());
            }
        }
        return sql;
    }

    private static SQLiteStatement prepare(SQLiteConnection connection, String sql, Object[] args) {
        SQLiteStatement st = connection.prepare(expand(sql, args));
        // The 1-based index runs across all arguments, so a collection's elements take consecutive
        // slots. Arguments ("u1", [5, 7]) bind as 1="u1", 2=5, 3=7.
        int i = 1;
        for (Object arg : args) {
            for (Object v : arg instanceof Collection ? (Collection) arg : java.util.Collections.singletonList(arg)) {
                // Booleans bind as 1 or 0, and any Number binds through longValue, so 2.9 binds as
                // 2. Anything else binds as its toString text.
                if (v == null) st.bindNull(i);
                else if (v instanceof Boolean) st.bindLong(i, ((Boolean) v) ? 1 : 0);
                else if (v instanceof Number) st.bindLong(i, ((Number) v).longValue());
                else st.bindText(i, v.toString());
                i++;
            }
        }
        return st;
    }

    private static <T> List<T> read(SQLiteConnection connection, Function1<SQLiteStatement, T> reader, String sql, Object[] args) {
        List<T> list = new ArrayList<>();
        // The statement is closed after the last row or when the reader throws. The list holds one
        // value per row and is empty when nothing matches.
        try (SQLiteStatement st = prepare(connection, sql, args)) {
            while (st.step()) list.add(reader.invoke(st));
        }
        return list;
    }

    /** Rows of the query on a connection Room gives, as in a flow's query. */
    public static <T> List<T> listOn(SQLiteConnection connection, Function1<SQLiteStatement, T> reader, String sql, Object... args) {
        return read(connection, reader, sql, args);
    }

    public static long countOn(SQLiteConnection connection, String sql, Object... args) {
        List<Long> n = read(connection, st -> st.getLong(0), sql, args);
        // Only the first column of the first row is read; a query with no rows gives 0.
        return n.isEmpty() ? 0 : n.get(0);
    }

    public static <T> List<T> list(RoomDatabase db, Function1<SQLiteStatement, T> reader, String sql, Object... args) {
        // The call is read-only and runs outside a transaction, blocking the caller until all rows
        // are read.
        return DBUtil.performBlocking(db, true, false, c -> read(c, reader, sql, args));
    }

    public static <T> T one(RoomDatabase db, Function1<SQLiteStatement, T> reader, String sql, Object... args) {
        List<T> list = list(db, reader, sql, args);
        // Returns null when there are no rows; any rows after the first are still read and then
        // dropped.
        return list.isEmpty() ? null : list.get(0);
    }

    public static long count(RoomDatabase db, String sql, Object... args) {
        Long n = one(db, st -> st.getLong(0), sql, args);
        return n == null ? 0 : n;
    }

    /** Runs a write in a transaction; the number of changed rows, or the new row id for an insert. */
    public static long write(RoomDatabase db, String sql, Object... args) {
        // The flags give a writable connection inside a transaction.
        return DBUtil.performBlocking(db, false, true, c -> {
            try (SQLiteStatement st = prepare(c, sql, args)) {
                st.step();
            }
            // The kind of statement is judged from the first word of the trimmed SQL, in any case.
            // "insert into …" returns the new rowid, and UPDATE, DELETE and the rest return the
            // changed-row count.
            return sql.trim().toUpperCase().startsWith("INSERT")
                    ? SQLiteConnectionUtil.getLastInsertedRowId(c) : (long) SQLiteConnectionUtil.getTotalChangedRows(c);
        });
    }

    /** The column's value as a number (0 when absent) or as text ("" when absent). */
    public static long getLong(SQLiteStatement st, String column) {
        int i = SQLiteStatementUtil.getColumnIndex(st, column);
        // getColumnIndex is negative for a column the result lacks, so a missing column and a NULL
        // both read as 0 (or "" for text).
        return i < 0 || st.isNull(i) ? 0 : st.getLong(i);
    }

    public static String getText(SQLiteStatement st, String column) {
        int i = SQLiteStatementUtil.getColumnIndex(st, column);
        return i < 0 || st.isNull(i) ? "" : st.getText(i);
    }

    /** Rows of the query, again whenever one of the tables changes. */
    public static <T> Flow<List<T>> flow(RoomDatabase db, String[] tables, Function1<SQLiteStatement, T> reader, String sql, Object... args) {
        // The read runs again each time Room reports a change to any listed table. The false flag
        // keeps each run outside a transaction.
        return FlowUtil.createFlow(db, false, tables, c -> read(c, reader, sql, args));
    }
}
