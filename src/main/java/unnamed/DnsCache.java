package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

/** The DNS answers kept in dns_database.db (table dns_data), one row per host. */
public final class DnsCache {
    public static final DnsCache instance = new DnsCache();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public SQLiteDatabase database;

    /** Writes the answer over any row of the same host; nothing happens while the database is not open. */
    public synchronized void insert(DnsData data) {
        if (database == null || !database.isOpen()) {
            return;
        }
        ScheduleEntry entry = data.entry;
        ContentValues values = new ContentValues();
        values.put("host", entry.name);
        values.put("ips", entry.items == null ? "" : String.join(";", entry.items));
        values.put("dns_type", entry.count);
        values.put("ttl", entry.intervalSeconds);
        values.put("dns_server_ip", entry.label);
        values.put("modify_time", entry.timestamp);
        database.insertWithOnConflict("dns_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
