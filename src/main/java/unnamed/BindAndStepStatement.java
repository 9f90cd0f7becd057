/*
 * Runs one SQL statement on the SQLite connection it is given. It binds a status, a timestamp and
 * a tag to the first three placeholders and each list string to the next ones, steps once, and
 * returns the count of changed rows. The statement is closed in finally, whether binding and
 * stepping succeed or throw.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.List;

public final class BindAndStepStatement implements UnaryFunction {
    public final String $sql;
    public final int $status;
    public final long $timestamp;
    public final String $tag;
    public final List $value;

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection it = (SQLiteConnection) obj;
        // The SQL must have three fixed placeholders plus one per list entry; with an empty list
        // only indices 1 to 3 are bound.
        SQLiteStatement statement = it.prepare(this.$sql);
        try {
            statement.bindLong(1, this.$status);
            statement.bindLong(2, this.$timestamp);
            statement.bindText(3, this.$tag);
            // Remaining placeholders take the list values in order.
            Iterator iterator = this.$value.iterator();
            // Binding starts at 4 because 1 to 3 are already taken; a two-string list fills
            // indices 4 and 5.
            int index = 4;
            while (iterator.hasNext()) {
                statement.bindText(index, (String) iterator.next());
                index++;
            }
            statement.step();
            // The changed-row count is read from the same connection right after the step, before
            // the statement is closed.
            return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(it));
        } finally {
            statement.close();
        }
    }

    public BindAndStepStatement(String sql, String tag, int status, long timestamp, List value) {
        this.$sql = sql;
        this.$status = status;
        this.$timestamp = timestamp;
        this.$tag = tag;
        this.$value = value;
    }
}
