/*
 * Serves a single settings-search entry for the app through the search-indexables provider base
 * class. The raw-data query logs and audits the caller, then returns a one-row cursor whose title
 * and keywords are the app name and whose intent opens StartActivity. The XML-resource and
 * non-indexable-key queries return null.
 */
package com.hihonor.hncloud.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Binder;

import com.hihonor.android.systemmanager.settingsearch.HwSearchIndexablesProviderEx;
import com.hihonor.hncloud.StartActivity;
import com.hihonor.hncloud.home.R;

import unnamed.AuditLog;
import unnamed.ShareCloudTools;

/**
 * 设置搜索
 *
 */
public class SettingSearchProvider extends HwSearchIndexablesProviderEx {
    /**
     * Column order of the returned cursor. queryRawData fills its row by position, so inserting or
     * reordering names here shifts every value into the wrong column.
     */
    public static final String[] SEARCH_COLUMNS = {
            "rank",
            "title",
            "summaryOn",
            "summaryOff",
            "entries",
            "keywords",
            "screenTitle",
            "className",
            "iconResId",
            "intentAction",
            "intentTargetPackage",
            "intentTargetClass",
            "key",
            "user_id",
            "payload_type",
            "payload"
    };

    @Override
    public final Cursor queryXmlResources(String[] projection) {
        return null;
    }

    @Override
    public final Cursor queryRawData(String[] projection) {
        // Caller logging and audit reporting are wrapped so that any exception there is only
        // logged and the search row is still built.
        try {
            String callingPackage = getCallingPackage();
            ShareCloudTools.logInfo("SettingSearchProvider", "hiCallAnalyticsDot callingUid:" + Binder.getCallingUid() + ";callingPackage:" + callingPackage);
            AuditLog.INSTANCE.report(callingPackage, getClass().getCanonicalName(), false);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, "SettingSearchProvider", "  hiCallAnalyticsDot fail");
        }
        Context context = getContext();
        if (context == null) {
            return null;
        }
        // The row has one slot per column (16) and unset slots stay null, e.g. summaryOff (index
        // 3) and iconResId (index 8); indices 2, 10 and 12 hold summaryOn, intentTargetPackage and
        // key.
        MatrixCursor cursor = new MatrixCursor(SEARCH_COLUMNS);
        Object[] row = new Object[SEARCH_COLUMNS.length];
        row[0] = 0;
        row[1] = context.getString(R.string.app_name_domestic);
        row[2] = context.getString(R.string.account_center);
        row[5] = context.getString(R.string.app_name_domestic);
        row[7] = StartActivity.class.getName();
        row[9] = "com.hihonor.hncloud.action.start";
        row[10] = "com.hihonor.hncloud";
        row[11] = StartActivity.class.getName();
        row[12] = "com.hihonor.hncloud";
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public final Cursor queryNonIndexableKeys(String[] projection) {
        return null;
    }

}
