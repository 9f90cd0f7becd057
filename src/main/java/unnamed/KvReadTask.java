/*
 * Runs one timed read from the key-value SQLite store for a single key. Kind 0 returns the stored
 * value string, and any other kind returns the item map for that key. Both paths open the database
 * held by the handler's target, query through a static KvSqliteHandler helper, log the elapsed
 * time and close the database again.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import java.util.HashMap;

public final class KvReadTask implements ConfirmListener {

    public final int kind;

    public final KvSqliteHandler serviceHub;

    public final String key;

    public KvReadTask(KvSqliteHandler serviceHub, String str, int i) {
        this.kind = i;
        this.serviceHub = serviceHub;
        this.key = str;
    }

    @Override
    public final Object apply() {
        switch (this.kind) {
            case 0: {
                String str = this.key;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                KvSqliteHandler serviceHub = this.serviceHub;
                // The handler's target must be a ConfigUpdate, or this cast throws
                // ClassCastException before any database is opened.
                ConfigUpdate configUpdate = (ConfigUpdate) serviceHub.target;
                SQLiteDatabase database = configUpdate.openDatabase(false);
                try {
                    String queryKeyValue = KvSqliteHandler.queryKeyValue(database, str);
                    AnalyticsLogger.d("KVSqliteHandler", "getValueSpendTime=" + CommonUtils.elapsedSince(elapsedRealtimeNanos) + ",key=" + str + ",value=" + queryKeyValue);
                    return queryKeyValue;
                } finally {
                    configUpdate.closeDatabase();
                }
            }
            default: {
                String str = this.key;
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                KvSqliteHandler serviceHub = this.serviceHub;
                ConfigUpdate configUpdate = (ConfigUpdate) serviceHub.target;
                SQLiteDatabase database = configUpdate.openDatabase(false);
                try {
                    HashMap itemMap = KvSqliteHandler.getItemMap(database, str);
                    AnalyticsLogger.d("KVSqliteHandler", "getItemMap success = " + CommonUtils.elapsedSince(elapsedRealtimeNanos) + ",key=" + str);
                    return itemMap;
                } finally {
                    configUpdate.closeDatabase();
                }
            }
        }
    }
}
