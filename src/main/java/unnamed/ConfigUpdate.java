package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Shared SQLite helper holder: each openDatabase/getDatabase is paired with closeDatabase, and when
 * the last user closes, TaskRunnable3 (type 7) closes the helper after a delay unless it is reopened first.
 */
public class ConfigUpdate {
    public long taskId;
    public Object tag = "ConfigUpdate";
    public Object helper;
    public Object helperFactory;
    private int openCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoClose = new TaskRunnable3(this, 7);

    public ConfigUpdate(DbHelperProvider provider) {
        this.helperFactory = provider;
        this.helper = provider.createDbHelper();
    }

    public synchronized SQLiteDatabase openDatabase(boolean writable) {
        openCount++;
        handler.removeCallbacks(autoClose);
        TableSqliteHelper h = (TableSqliteHelper) helper;
        return writable ? h.getWritableDatabase() : h.getReadableDatabase();
    }

    public SQLiteDatabase getDatabase(boolean writable) {
        return openDatabase(writable);
    }

    public synchronized void closeDatabase() {
        if (openCount > 0 && --openCount == 0) {
            taskId = SystemClock.elapsedRealtime();
            handler.postDelayed(autoClose, 10000L);
        }
    }
}
