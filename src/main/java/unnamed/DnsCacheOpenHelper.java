/*
 * Opens the SQLite DNS cache database, creating the dns_data table keyed by host and rebuilding it
 * when the schema version increases.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DnsCacheOpenHelper extends SQLiteOpenHelper {
    public DnsCacheOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                              int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS dns_data(host TEXT PRIMARY KEY, ips TEXT, dns_type INTEGER, ttl INTEGER, dns_server_ip TEXT, modify_time INTEGER)");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) {
        } else {
            // Only an increase drops the table, which loses every cached entry before onCreate
            // recreates it empty; an equal or lower version keeps the data.
            if (newVersion > oldVersion) {
                db.execSQL("DROP TABLE IF EXISTS dns_data");
                this.onCreate(db);
            }
        }
    }
}
