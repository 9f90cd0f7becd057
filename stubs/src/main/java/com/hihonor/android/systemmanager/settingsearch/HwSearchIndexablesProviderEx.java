// Stand-in for the vendor settings-search provider base: answers the settings search index queries
// (paths settings/indexables_xml_res, settings/indexables_raw, settings/non_indexables_key).
package com.hihonor.android.systemmanager.settingsearch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class HwSearchIndexablesProviderEx extends ContentProvider {
    public abstract Cursor queryXmlResources(String[] projection);

    public abstract Cursor queryRawData(String[] projection);

    public abstract Cursor queryNonIndexableKeys(String[] projection);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        if (path == null) return null;
        if (path.endsWith("settings/indexables_xml_res")) return queryXmlResources(projection);
        if (path.endsWith("settings/indexables_raw")) return queryRawData(projection);
        if (path.endsWith("settings/non_indexables_key")) return queryNonIndexableKeys(projection);
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
