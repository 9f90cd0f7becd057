/*
 * Reads and writes rows of the categoryTag table through the DatabaseOperator base, keyed by app
 * name and data category. Loads map each selected row to a CategoryTag, and saves replace any row
 * that conflicts with the new one.
 */
package com.hihonor.android.hncloud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hihonor.android.hncloud.aidl.CategoryTag;

import java.util.List;

/**
 * The stored category tag (sync number, time and sign of the last sync) of an app's category.
 */
public final class CategoryTagLoader extends DatabaseOperator<CategoryTag> {
    public CategoryTagLoader(Context context) {
        super(context);
    }

    @Override
    public CategoryTag parseCursor(Cursor cursor) {
        // Indexes follow the SELECT in loadCategoryTags: the constructor takes dataCategory (1)
        // before appName (0), then syncSn (2), syncTime (3), a fixed 1 and sign (4); changing the
        // column list means changing these indexes.
        return new CategoryTag(cursor.getString(1), cursor.getString(0), cursor.getInt(2), cursor.getLong(3), 1,
                cursor.getString(4));
    }

    public List<CategoryTag> loadCategoryTags(String appName, String dataCategory) {
        return queryList("SELECT appName, dataCategory, syncSn, syncTime, sign FROM categoryTag"
                + " WHERE appName = ? AND dataCategory = ?", new String[] {appName, dataCategory});
    }

    public void saveCategoryTag(CategoryTag tag) {
        ContentValues values = new ContentValues();
        values.put("appName", tag.getAppName());
        values.put("dataCategory", tag.getCategoryName());
        values.put("syncSn", tag.getSyncSn());
        values.put("syncTime", tag.getSyncTime());
        values.put("sign", tag.getSign());
        // A row that conflicts under the table's constraints is replaced rather than failing the
        // insert, so saving a category again overwrites its earlier tag.
        database.insertWithOnConflict("categoryTag", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
