/*
 * Exposes cloud sync state to other apps through a URI matcher with eight paths, plus a call
 * interface. Only the switchState path reaches the SQLite switchState table, for query, insert and
 * update. The other query paths build one-row MatrixCursors from preference and account state, or
 * trigger side effects such as a WLAN sync. A delete is forwarded to another provider. onCreate
 * must open the shared writable database before any table access. Each switchState update reloads
 * the sync configuration, so cached settings follow the table.
 */
package com.hihonor.android.hncloud.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.base.BaseProvider;
import com.hihonor.android.hncloud.utils.BaseSyncCommonUtil;
import com.hihonor.android.hncloud.utils.SpUtil;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.db.DbManager;

import java.nio.charset.StandardCharsets;

import unnamed.AccountLoginState;
import unnamed.AppUtils;
import unnamed.ActivityNavigator;
import unnamed.ByteUtils2;
import unnamed.ExceptionLogger;
import unnamed.CryptoUtils;
import unnamed.LoginManager;
import unnamed.LogUtil2;
import unnamed.SpUtils;
import unnamed.SyncConfigRepoDelegate;

public class CloudSyncProvider extends BaseProvider {
    private static final String TAG = "CloudSyncProvider";

    /**
     * Codes for the paths registered in the static block. doQuery branches on all of them, while
     * insert and update act only on MATCH_CODE.
     */
    private static final int MATCH_CODE = 0;

    private static final int SWITCH_TYPE_CODE = 1;

    private static final int DOMAIN = 2;

    private static final int KEY_QUERY = 3;

    private static final int KEY_SYNC = 4;

    private static final int KEY_AGREEMENT = 5;

    private static final int KEY_ACCOUNTNAME = 6;

    private static final int KEY_LOGIN_STATUS = 7;

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String AUTHORITY = "com.hihonor.hncloud.cloudSync";

    static {
        uriMatcher.addURI(AUTHORITY, "switchState", MATCH_CODE);
        uriMatcher.addURI(AUTHORITY, "switchStatus", SWITCH_TYPE_CODE);
        uriMatcher.addURI(AUTHORITY, "domain", DOMAIN);
        uriMatcher.addURI(AUTHORITY, "query", KEY_QUERY);
        uriMatcher.addURI(AUTHORITY, "sync", KEY_SYNC);
        uriMatcher.addURI(AUTHORITY, "queryAgreement", KEY_AGREEMENT);
        uriMatcher.addURI(AUTHORITY, "accountInfo", KEY_ACCOUNTNAME);
        uriMatcher.addURI(AUTHORITY, "loginStatus", KEY_LOGIN_STATUS);
    }

    private SQLiteDatabase sqLiteDatabase;

    /**
     * Table read and written by the switchState path.
     */
    private String tableName = "switchState";

    /**
     * 获取自定义返回结果
     *
     * @param method method
     */
    @Nullable
    @Override
    public Bundle doCall(String method, String arg, Bundle extras) {
        // readSpValue answers with a one-entry Bundle keyed by arg itself.
        if ("readSpValue".equals(method)) {
            return readSpValue(arg);
        }

        // Records a sync failure. Retry state is cleared first, then the current time in
        // milliseconds is stored as the last failure time. Like any unknown method, this returns
        // null.
        if ("networkDisableOnWlanSync".equals(method)) {
            Context context = getContext();
            SpUtil.clearRetryStatus(context);
            SpUtil.setLastSyncFailTime(context, System.currentTimeMillis());
        }
        return null;
    }

    private Bundle readSpValue(String spName) {
        // Only agreement and account are known names, and each returns its boolean under that same
        // key. Any other name gives null.
        if ("agreement".equals(spName)) {
            Bundle bundle = new Bundle();
            boolean result = AccountSpUtil.isAgreed();
            bundle.putBoolean(spName, result);
            return bundle;
        } else if ("account".equals(spName)) {
            Bundle bundle = new Bundle();
            boolean result = AccountLoginState.hasAccountInfo(getContext());
            bundle.putBoolean(spName, result);
            return bundle;
        }
        return null;
    }

    @Override
    public int doDelete(Uri uri, String selection, String[] selectionArgs) {
        LogUtil2.logDebug(TAG, "delete, uri:" + uri);
        // If parsing throws, both values stay empty, so the wlan branch below is skipped.
        String appName = "";
        String paramMode = "";
        try {
            appName = uri.getQueryParameter("appName");
            paramMode = uri.getQueryParameter("mode");
        } catch (Exception e) {
            LogUtil2.logErrorWithThrowable(TAG, "解析uri失败", e);
            LogUtil2.logDebug(TAG, "解析uri失败, uri:" + uri);
        }
        LogUtil2.logDebug(TAG, "delete, appName:" + appName + " paramMode:" + paramMode);
        // Only appName wlan does anything. Mode and appName are copied onto the clean URI of
        // another provider and deleted through the application content resolver. Failures there
        // are logged and swallowed.
        if (TextUtils.equals("wlan", appName)) {
            try {
                Uri resultUri = Uri.parse("content://com.hihonor.hncloud.wlan/clean").buildUpon()
                        .appendQueryParameter("mode", paramMode)
                        .appendQueryParameter("appName", appName)
                        .build();
                getContext().getApplicationContext().getContentResolver().delete(resultUri, null, null);
                LogUtil2.logInfo(TAG, "delete success uriString: " + uri.toString());
            } catch (Exception e) {
                LogUtil2.logErrorWithThrowable(TAG, "delete failed uri: " + uri, e);
            }
        }
        // Always 0, whether or not the forwarded delete ran.
        return 0;
    }

    @Override
    public int doBulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        LogUtil2.logInfo(TAG, "doBulkInsert()");
        // All inserts share one transaction. If any doInsert throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back.
        sqLiteDatabase.beginTransaction();
        try {
            final int len = values.length;
            for (int i = 0; i < len; i++) {
                doInsert(uri, values[i]);
            }
            sqLiteDatabase.setTransactionSuccessful();
            // Returns the number of values passed in, not the rows written. A URI other than
            // switchState inserts nothing yet still reports len.
            return len;
        } finally {
            sqLiteDatabase.endTransaction();
        }
    }

    @Override
    public Uri doInsert(@NonNull Uri uri, @Nullable ContentValues values) {
        LogUtil2.logInfo(TAG, "doInsert()");
        Uri resultUri = null;
        int code = uriMatcher.match(uri);
        // Only the switchState path inserts. resultUri stays null when nothing was written.
        if (code == MATCH_CODE) {
            // SQLiteDatabase.insert returns -1 on failure instead of throwing. For row id 5, the
            // result is the request URI with /5 appended.
            long rowId = sqLiteDatabase.insert(tableName, null, values);
            if (rowId != -1) {
                resultUri = ContentUris.withAppendedId(uri, rowId);
            }
        }
        return resultUri;
    }

    @Override
    public int doUpdate(
            @NonNull Uri uri,
            @Nullable ContentValues values,
            @Nullable String selection,
            @Nullable String[] selectionArgs) {
        LogUtil2.logInfo(TAG, "doUpdate()");
        int updateSwitchCount = 0;
        int code = uriMatcher.match(uri);
        if (code == MATCH_CODE) {
            // Count of changed rows. The caller's selection and arguments go straight to SQLite.
            updateSwitchCount =
                    sqLiteDatabase.update(tableName, values, selection, selectionArgs);
            // 更新数据库后，重新加载同步配置
            ConfigManager.getSyncConfigRepo();
            // The reload runs even when zero rows changed. A reload failure is only logged, so the
            // update count is still returned.
            SyncConfigRepoDelegate syncConfigRepoDelegate = SyncConfigRepoDelegate.getInstance();
            try {
                syncConfigRepoDelegate.loadSyncConfig();
            } catch (Exception e) {
                LogUtil2.logErrorWithThrowable("SyncConfigRepoDelegate", "loadSyncConfig error", e);
            }
        }
        return updateSwitchCount;
    }

    /**
     * 实现根据url获取对应的值 这个表示请求开关表的状态，1，表示开，0，表示关
     *
     * @param uri           uri
     * @param projection    projection
     * @param selection     selection
     * @param selectionArgs selectionArgs
     * @param sortOrder     sortOrder
     * @return cursor
     */
    @Nullable
    @Override
    public Cursor doQuery(
            @NonNull Uri uri,
            @Nullable String[] projection,
            @Nullable String selection,
            @Nullable String[] selectionArgs,
            @Nullable String sortOrder) {
        // Null is returned for unmatched URIs and for branches that build nothing. Examples are
        // sync, or a domain name other than kvStore.
        Cursor cursor = null;
        int code;
        try {
            code = uriMatcher.match(uri);
            LogUtil2.logInfo(TAG, "doQuery code" + code);
            String paramAppName = "";
            if (code == MATCH_CODE) {
                // Before agreement, the caller's default switch states are pushed to settings. An
                // empty cursor with no columns is then returned instead of table rows.
                if (!AccountSpUtil.isAgreed()) {
                    updateAppDefaultSettingsValue();
                    cursor = new MatrixCursor(new String[]{});
                } else {
                    return cursor = sqLiteDatabase.query(
                            tableName,
                            projection,
                            selection,
                            selectionArgs,
                            null,
                            null,
                            sortOrder);
                }
            } else if (code == SWITCH_TYPE_CODE) {
                // Status -1 means sync is disabled and outranks everything else. Status 1 needs
                // both stored account info and agreement; otherwise it is 0. For example, an
                // account with info but no agreement gives 0.
                cursor = new MatrixCursor(new String[]{"status"});
                if (SpUtils.isSyncDisabled(getContext())) {
                    ((MatrixCursor) cursor).addRow(new Integer[]{-1, });
                } else {
                    if (AccountLoginState.hasAccountInfo(getContext())
                            && AccountSpUtil.isAgreed()) {
                        ((MatrixCursor) cursor).addRow(new Integer[] {1,});
                    } else {
                        ((MatrixCursor) cursor).addRow(new Integer[] {0,});
                    }
                }
            } else if (code == DOMAIN) {
                try {
                    // If reading the parameter throws, paramAppName stays empty and the cursor
                    // stays null.
                    paramAppName = uri.getQueryParameter("name");
                } catch (Exception e) {
                    LogUtil2.logError(TAG, "domain getQueryParameter exception : " + e.getMessage());
                }
                if (!TextUtils.isEmpty(paramAppName)) {
                    // Only kvStore is answered, with the GrsUtil base URL plus a trailing slash in
                    // a url column.
                    if (paramAppName.equals("kvStore")) {
                        String url = GrsUtil.getBaseUrl() + "/";
                        cursor = new MatrixCursor(new String[]{"url"});
                        Object[] objects = new Object[]{url};
                        ((MatrixCursor)cursor).addRow(objects);
                    }
                }
            } else if (code == KEY_QUERY) {
                // An empty cursor with no columns, so the caller gets a non-null result.
                cursor = new MatrixCursor(new String[]{});
            } else if (code == KEY_AGREEMENT) {
                // Agreement is reported as the string 1 or 0, not as an integer.
                boolean result = AccountSpUtil.isAgreed();
                cursor = new MatrixCursor(new String[]{ "agreement" });
                ((MatrixCursor) cursor).addRow(new String[] { result ? "1" : "0"});
            } else if (code == KEY_SYNC) {
                try {
                    // If reading the parameter throws, paramAppName stays empty and no sync
                    // starts.
                    paramAppName = uri.getQueryParameter("appName");
                } catch (Exception e) {
                    LogUtil2.logError(TAG, "key sync getQueryParameter exception : " + e);
                }
                // WLAN sync starts only when CryptoUtils.isWifiEnhanceAvailable is true and
                // appName is wlan. The cursor stays null in every case, so this path is used for
                // its side effect.
                if (CryptoUtils.isWifiEnhanceAvailable()
                        && TextUtils.equals("wlan", paramAppName)) {
                    BaseSyncCommonUtil.wlanSync(getContext(), "beginSync");
                }
            } else if (code == KEY_ACCOUNTNAME) {
                Context context = getContext();
                // The stored text is decoded with ActivityNavigator.decodeBase64 and decrypted by
                // AppUtils.aesGcmDecrypt under the local key. A null decryption result yields a
                // null name.
                String accountName = AccountSpUtil.getString(context, "accountName");
                try {
                    byte[] localEncryptKey = AppUtils.getLocalEncryptKey(getContext());
                    // An empty stored name skips decryption and is returned as stored.
                    if (!TextUtils.isEmpty(accountName)) {
                        byte[] content = AppUtils.aesGcmDecrypt(
                                ActivityNavigator.decodeBase64(accountName), localEncryptKey);
                        if (content == null) {
                            accountName = null;
                        } else {
                            accountName = new String(content, StandardCharsets.UTF_8);
                        }
                    }
                } catch (Exception e) {
                    LogUtil2.logErrorWithThrowable(TAG, "putAccountName fail e", e);
                }
                // Always exactly one row, whose single value may be null.
                cursor = new MatrixCursor(new String[]{"accountInfo"});
                ((MatrixCursor) cursor).addRow(new String[] { accountName });
            } else if (code == KEY_LOGIN_STATUS) {
                Context context = getContext();
                LogUtil2.logInfo("AccountSDKManager", "isHnIdLogin...");
                // Defaults to 0, so a missing context reports logged out rather than failing.
                int loginStatus = 0;
                if (context == null) {
                    LogUtil2.logInfo("AccountSDKManager", "isHnIdLogin context is null");
                } else {
                    loginStatus = LoginManager.isLogin(context) ? 1 : 0;
                }
                cursor = new MatrixCursor(new String[]{"loginStatus"});
                ((MatrixCursor) cursor).addRow(new Integer[]{loginStatus});
            }
        } catch (Exception e) {
            // Any exception in a branch discards a partly built cursor and returns null.
            LogUtil2.logErrorWithThrowable(TAG, "doQuery error: ", e);
            return null;
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        LogUtil2.logInfo(TAG, "onCreate");
        super.onCreate();
        DbManager dbManager = DbManager.getInstance(getContext());
        dbManager.database = dbManager.dbHelper.getWritableDatabase();
        // Every table method in this class uses this field.
        sqLiteDatabase = dbManager.database;
        return true;
    }

    /**
     * Pushes the calling app's default switch states to settings while agreement is missing.
     */
    private void updateAppDefaultSettingsValue() {
        LogUtil2.logInfo(TAG, "updateAppDefaultSettingsValue start");
        // Checked again here, so a call made after agreement does nothing.
        if (!AccountSpUtil.isAgreed()) {
            String packageName = "";
            try {
                // If getCallingPackage throws, the value stays empty. If the
                // ByteUtils2.getAppSignature lookup throws, the raw package name is kept. The
                // refresh below runs in either case.
                packageName = getCallingPackage();
                LogUtil2.logInfo(TAG, "updateAppDefaultSettingsValue: packageName = " + packageName);
                packageName = ByteUtils2.getAppSignature(getContext(), packageName);
            } catch (Exception e) {
                ExceptionLogger.logWarning(e, new StringBuilder().append("updateAppDefaultSettingsValue Exception: "), TAG);
            }
            SyncConfigRepoDelegate.getInstance().refreshDefaultSwitchStateToSettings(packageName);
        }
    }
}
