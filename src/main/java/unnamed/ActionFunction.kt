/*
 * Packs three captured values and an integer selector into a one-argument callback. Kind 1 passes
 * a Context, a Uri and the string argument to SharedHelper.openFile and then releases the captured
 * DialogHelper. Kind 2 uses the argument as an SQLite connection to blank one row's cache path and
 * returns how many rows changed.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Single-argument function; [kind] selects which captured action runs.
 */
class ActionFunction(val first: Any?, val second: Any?, val kind: Int, val third: Any?) : UnaryFunction {
    /**
     * The type of argument depends on kind: a String for 1 and an SQLiteConnection for 2. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            1 -> {
                this.first as Context
                this.second as Uri
                this.third as DialogHelper
                // The bare casts above smart-cast the vals for later uses; release runs only after
                // openFile returns, so it is skipped if openFile throws.
                SharedHelper.openFile(this.first, this.second, argument as String, "", "")
                this.third.release()
                Unit
            }
            2 -> {
                this.first as String
                this.second as String
                this.third as String
                val _connection = argument as SQLiteConnection
                // The cache_path = ? condition clears the path only while it still equals third;
                // if it differs, no row matches and the count is 0.
                val _stmt: SQLiteStatement = _connection.prepare("""
        UPDATE drive_file_info
        SET cache_path = ''
        WHERE user_id = ?
          AND local_id = ?
          AND cache_path = ?
          AND op_sub_type != 8
    """)
                try {
                    _stmt.bindText(1, this.first)
                    _stmt.bindText(2, this.second)
                    _stmt.bindText(3, this.third)
                    _stmt.step()
                    getTotalChangedRows(_connection)
                } finally {
                    _stmt.close()
                }
            }
            // Other kinds belong to other owners' actions.
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
