/*
 * Opens the store helper's database with getDatabase(true), runs a single delete on the "events"
 * table, and returns the row count that SQLiteDatabase.delete reports.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

/** Deletes the event rows marked deleted (_dataState = 1); returns how many went. */
public final class ClearEventsTask implements Callable<Integer> {
    public final EventStore store;
    public final int mode;

    public ClearEventsTask(EventStore store, int mode) {
        this.store = store;
        this.mode = mode;
    }

    @Override
    public Integer call() {
        SQLiteDatabase db = store.dbHelper.getDatabase(true);
        try {
            return db.delete("events", "_dataState = ?", new String[]{"1"});
        } finally {
            // Sits in finally, so the helper is closed after the delete even when the delete
            // throws.
            store.dbHelper.closeDatabase();
        }
    }
}
