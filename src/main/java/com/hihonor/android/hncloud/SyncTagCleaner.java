package com.hihonor.android.hncloud;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.android.hncloud.sync.util.LogUtil;

/**
 * Drops the stored category and data tags of one data category ("all": of every category), so
 * the next sync starts over as a first sync.
 */
public final class SyncTagCleaner {
    private SyncTagCleaner() {
    }

    /**
     * Returns 0, or -1 when the database fails.
     */
    public static int clearSyncTag(Context context, String dataCategory) {
        String where = "all".equals(dataCategory) ? null : "dataCategory = ?";
        String[] args = where == null ? null : new String[] {dataCategory};
        try {
            SQLiteDatabase database = DatabaseHelper.getDatabase(context);
            database.delete("categoryTag", where, args);
            database.delete("dataTag", where, args);
            return 0;
        } catch (SQLException e) {
            LogUtil.e("SyncTagCleaner", "clearSyncTag error", e);
            return -1;
        }
    }
}
