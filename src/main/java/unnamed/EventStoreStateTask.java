/*
 * Builds a StoreState with the count and total size of events whose data state is not 1,
 * optionally overall and always per tag type when tags are given. apply opens the database through
 * the store's helper and, if includeSize is set, runs the overall query. It then validates the tag
 * list and runs a grouped query built from it, mapping each row back to its TagTypeInfo. The outer
 * finally closes the database on every path, including early returns and thrown exceptions.
 */
package unnamed;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Pair;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Calculate the status of data in the db database
 *
 */
public final class EventStoreStateTask implements ConfirmListener {
    public final Object store;
    public final boolean includeSize;
    public final Object tagList;


    /**
     * Puts a weak reference, a dialog and a flag into the same fields, while apply casts them to
     * the types the other constructor supplies.
     */
    public EventStoreStateTask(WeakReference weakReference,AlertDialog observer,boolean autoDelete){
        this.store = weakReference;
        this.tagList = observer;
        this.includeSize = autoDelete;
    }
    public EventStoreStateTask(EventStore eventSqliteHandler,boolean computeRequired,List<TagTypeInfo> tagTypeInfoList) {
        this.store = eventSqliteHandler;
        this.includeSize = computeRequired;
        this.tagList = tagTypeInfoList;
    }

    /** Counts the events not yet sent and their total size, overall and per tag type. */
    @Override
    public Object apply() {
        final EventStore eventStore = (EventStore) this.store;
        final List<TagTypeInfo> tagList = (List<TagTypeInfo>) this.tagList;
        final long __bg_startTime = SystemClock.elapsedRealtimeNanos();
        final StoreState storeState = new StoreState();
        final SQLiteDatabase db = eventStore.dbHelper.getDatabase(false);
        Cursor cursor = null;
        try {
            // When includeSize is false, totalCount and totalSize keep StoreState's initial
            // values.
            if (this.includeSize) {
                // query all events without hasSend
                try {
                    cursor = db.rawQuery("SELECT COUNT(*) as totalCount,SUM(_size) as totalSize " +
                            "FROM events WHERE _dataState != 1", null);
                    // COUNT(*) without GROUP BY always yields exactly one row, so moveToFirst
                    // succeeds even when no events match.
                    cursor.moveToFirst();
                    storeState.totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("totalCount"));
                    storeState.totalSize = cursor.getLong(cursor.getColumnIndexOrThrow("totalSize"));
                } finally {
                    AndroidUtils.closeQuietly(cursor);
                }
            }
            // An empty tag list returns only the overall figures, and the outer finally still
            // closes the database.
            if (tagList.isEmpty()) {
                return storeState;
            }
            // query all events by tag and without hasSend
            if (!eventStore.checkTagTypeInfoList(tagList)) {
                // A failed tag list check is logged, and the overall figures are returned without
                // per-tag entries.
                AnalyticsLogger.warn("EventSqliteHandler", "getEventStoreState checkTagTypeInfoList fail");
                return storeState;
            }
            final Pair queryRecord = NetworkUtils.buildTagTypeQuery(tagList);
            try {
                // The pair carries the SQL text first and its selection arguments second.
                cursor = db.rawQuery((String) queryRecord.first, (String[]) queryRecord.second);
                // Column indexes are looked up once, before the loop, and a missing column throws.
                final int eTtId = cursor.getColumnIndexOrThrow("_eTtId");
                final int colEventCount = cursor.getColumnIndexOrThrow("totalCount");
                final int colEventTotalSize = cursor.getColumnIndexOrThrow("totalSize");
                while (cursor.moveToNext()) {
                    final long _etId = cursor.getLong(eTtId);
                    final TagTypeInfo _tagTypeInfo = NetworkUtils.findTagTypeById(tagList, _etId);
                    // Rows whose id matches no tag in the list are logged and skipped, so
                    // tagStates only holds tags from the list.
                    if (_tagTypeInfo == null) {
                        AnalyticsLogger.warn("EventSqliteHandler", "getEventStoreState failById=" + _etId);
                        continue;
                    }
                    final int _eventCount = cursor.getInt(colEventCount);
                    final long _eventTotalSize = cursor.getLong(colEventTotalSize);
                    // Each entry stores the total size first and the count second.
                    storeState.tagStates.put(_tagTypeInfo, Pair.create(_eventTotalSize, _eventCount));
                }
            } finally {
                AndroidUtils.closeQuietly(cursor);
            }
        } finally {
            eventStore.dbHelper.closeDatabase();
        }
        // Early returns skip this timing log, so it appears only when both queries have run.
        AnalyticsLogger.debug("EventSqliteHandler", "getTotalEventNum spendTime=" + CommonUtils.elapsedSince(__bg_startTime) + ",storeState=" + storeState);
        return storeState;
    }
}
