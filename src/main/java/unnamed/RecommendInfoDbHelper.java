/*
 * Owns the SQLite database holding recommend_table as a lazily created singleton. Callers must run
 * getInstance before getDatabase, which otherwise returns null.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The recommend_table database behind RecommendProvider.
 */
public final class RecommendInfoDbHelper extends SQLiteOpenHelper {
    private static volatile RecommendInfoDbHelper instance;

    private RecommendInfoDbHelper(Context context) {
        // Database file recommend_info.db at version 1; onCreate runs when the file does not exist
        // yet.
        super(context, "recommend_info.db", null, 1);
    }

    public static RecommendInfoDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RecommendInfoDbHelper.class) {
                if (instance == null) {
                    // The application context is kept rather than the caller's, so the singleton
                    // holds no activity.
                    instance = new RecommendInfoDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        // Each call asks the helper for a writable database, creating the table on first open.
        return instance == null ? null : instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // recommend_id is the primary key, so each recommendation id has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS recommend_table (recommend_id TEXT PRIMARY KEY, "
            + "recommend_is_recommend_flag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
