/*
 * Reads, saves and deletes rows of the dataTag table through the DatabaseOperator base, each
 * scoped to one app and data category. Queries complete one shared SELECT prefix with a localId or
 * guid condition and map each row to SyncData. Saves write all rows in one transaction and replace
 * conflicting rows.
 */
package com.hihonor.android.hncloud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.android.hncloud.aidl.DataTag;
import com.hihonor.android.hncloud.aidl.SyncData;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored data tags of an app's category: one row per synced item, its guid beside its localId.
 */
public final class DataTagUpdater extends DatabaseOperator<SyncData> {
    /**
     * The prefix ends in "AND " so each query appends exactly one condition with its own
     * placeholder; parseCursor reads columns in this order, guid at 0 through recycleTime at 5.
     */
    private static final String QUERY = "SELECT guid, localId, dataCategory, syncSn, recycleStatus, recycleTime"
            + " FROM dataTag WHERE appName = ? AND dataCategory = ? AND ";

    public DataTagUpdater(Context context) {
        super(context);
    }

    @Override
    public SyncData parseCursor(Cursor cursor) {
        SyncData syncData = new SyncData();
        syncData.setGuid(cursor.getString(0));
        syncData.setLocalId(cursor.getString(1));
        syncData.setDataCategory(cursor.getString(2));
        syncData.setSyncSn(cursor.getInt(3));
        syncData.setRecycleStatus(cursor.getInt(4));
        syncData.setRecycleTime(cursor.getLong(5));
        return syncData;
    }

    public ArrayList<SyncData> queryByLocalIds(List<String> localIds, String appName, String dataCategory) {
        ArrayList<SyncData> tags = new ArrayList<>();
        for (String localId : localIds) {
            // One query per localId: results keep the order of localIds, a localId without a row
            // adds nothing, and one with several rows adds them all.
            tags.addAll(queryList(QUERY + "localId = ?", new String[] {appName, dataCategory, localId}));
        }
        return tags;
    }

    public DataTag queryByGuid(String guid, String appName, String dataCategory) {
        ArrayList<SyncData> tags = queryList(QUERY + "guid = ?", new String[] {appName, dataCategory, guid});
        // The first matching row is returned as the DataTag, or null when the guid is not stored.
        return tags.isEmpty() ? null : tags.get(0);
    }

    public void deleteTags(List<String> guids, String appName, String dataCategory) {
        ArrayList<String[]> args = new ArrayList<>();
        for (String guid : guids) {
            args.add(new String[] {appName, dataCategory, guid});
        }
        // All deletes go as one batch; a nonzero result from executeBatch is turned into an
        // unchecked IllegalStateException.
        if (executeBatch("DELETE FROM dataTag WHERE appName = ? AND dataCategory = ? AND guid = ?", args) != 0) {
            throw new IllegalStateException("delete tags failed");
        }
    }

    public void saveTags(List<SyncData> tags, String appName, String dataCategory) {
        // setTransactionSuccessful is reached only when the loop finishes, so an exception from
        // any insert rolls back the whole list, and endTransaction in finally closes the
        // transaction in both cases.
        database.beginTransaction();
        try {
            for (SyncData tag : tags) {
                ContentValues values = new ContentValues();
                values.put("guid", tag.getGuid());
                values.put("localId", tag.getLocalId());
                // appName and dataCategory come from the arguments, not the tag, so every row is
                // filed under the caller's app and category.
                values.put("appName", appName);
                values.put("dataCategory", dataCategory);
                values.put("hash", tag.getHash());
                values.put("syncSn", tag.getSyncSn());
                values.put("syncTime", tag.getSyncTime());
                values.put("localRecycleTime", tag.getLocalRecycleTime());
                values.put("recycleStatus", tag.getRecycleStatus());
                values.put("recycleTime", tag.getRecycleTime());
                database.insertWithOnConflict("dataTag", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
