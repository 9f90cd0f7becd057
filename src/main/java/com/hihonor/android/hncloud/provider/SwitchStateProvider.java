/*
 * Serves the switchState table and guide-card events to other apps through three URI paths and a
 * call interface. A switchstate query reads the table only after agreement, and switchStatus
 * builds a status row with a recommendation flag. closeGuideCard closes guide cards and reports
 * the click. Table updates reload the sync configuration, report the device switch when rows
 * change and notify observers of the URI. A gallery mobileSwitch change takes its own route
 * through SyncStrategyManager and DbManager. onCreate opens the shared writable database used by
 * the table methods.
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
import com.hihonor.android.hncloud.manager.CloudServiceManager;
import com.hihonor.android.hncloud.manager.SyncStrategyManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.hihonor.hncloud.config.db.DbManager;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

import unnamed.AccountExitManager;
import unnamed.AccountLoginState;
import unnamed.ActivityUtils2;
import unnamed.ByteUtils2;
import unnamed.CardServiceDelegate;
import unnamed.CryptoUtils;
import unnamed.ExceptionLogger;
import unnamed.LogUtil2;
import unnamed.PageTracker;
import unnamed.SpUtils;
import unnamed.LogUtils;
import unnamed.SyncConfigRepoDelegate;

public class SwitchStateProvider extends BaseProvider {
    private static final String TAG = "SwitchStateProvider";

    private static final int MATCH_CODE = 0;
    private static final int SWITCH_TYPE_CODE = 1;
    private static final int CLOSE_GUIDE_CARD_CODE = 2;
    /**
     * Default for is_recommend when nothing is stored.
     */
    private static final int NOT_RECOMMEND = 0;
    private static final String QUERY_SUPPORT_METHOD = "QuerySupportMethod";
    private static final String IS_SUPPORT_NEW_SESSION = "IsSupportNewSession";
    private static final String SDK_REPORT = "SdkReport";
    /**
     * Names answered by the QuerySupportMethod call. Membership is tested with contains, so
     * matching is exact and case-sensitive.
     */
    public static final ArrayList<String> SUPPORT_METHOD_NAME_LIST =
            new ArrayList<String>() {
                {
                    add("isSupportUploadLimit");
                    add("isSupportHisVer");
                    add("isSupportHisVerV2");
                    add("isSupportIndependentDownload");
                    add("isSupportQueryVip");
                    add("isSupportGuideCard");
                    add("isSupportDataRecoveryCard");
                }
            };

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private static final String AUTHORITY = "com.hihonor.hncloud.db.switchprovider";

    static {
        uriMatcher.addURI(AUTHORITY, "switchstate", MATCH_CODE);
        uriMatcher.addURI(AUTHORITY, "switchStatus", SWITCH_TYPE_CODE);
        uriMatcher.addURI(AUTHORITY, "closeGuideCard", CLOSE_GUIDE_CARD_CODE);
    }

    private SQLiteDatabase sqLiteDatabase;

    private String tableName = "switchState";

    /**
     * Reports a card exposure built from the extras. Absent string keys fall back to empty text.
     */
    private static void exposeCloudCard(Bundle extras) {
        String channelList = extras.getString("srcChannel", "");
        String pageName = extras.getString("pageName", "");
        // A page name ending in Display is trimmed through LogUtils.substringTrimEnd before
        // reporting.
        if (pageName.endsWith("Display")) {
            pageName = LogUtils.substringTrimEnd(7, 0, pageName);
        }
        String channelId = extras.getString("channelId", "");
        String defaultCardType = "-1";
        // -1 marks a missing cardId.
        long cardId = extras.getLong("cardId", Long.parseLong(defaultCardType));
        long cardType;
        // A given cardId only needs its type looked up. Without one, both id and type come from
        // the source channel list, as the first and second values of the pair.
        if (cardId != Long.parseLong(defaultCardType)) {
            cardType = CardServiceDelegate.instance.getCardType(cardId);
        } else {
            Pair<Long, Long> cardInfo = CardServiceDelegate.instance.getCardIds(channelList);
            cardId = cardInfo.getFirst();
            cardType = cardInfo.getSecond();
        }
        // The event always carries the action display and no extra data.
        PageTracker.reportCardExposure(
                channelList, pageName, cardId, cardType, channelId, "display", null);
    }
    @Override
    public int doBulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        LogUtil2.logInfo(TAG, "doBulkInsert()");
        // One transaction covers the batch, so an exception in any doInsert rolls back every row.
        sqLiteDatabase.beginTransaction();
        try {
            final int len = values.length;
            for (int i = 0; i < len; i++) {
                doInsert(uri, values[i]);
            }
            sqLiteDatabase.setTransactionSuccessful();
            // Reports the number of values passed in, even when inserts failed or the URI was not
            // switchstate.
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
        if (code == MATCH_CODE) {
            // insert returns -1 on failure, and then no row URI is built.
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
        int code = uriMatcher.match(uri);
        LogUtil2.logWithInt(code, "doUpdate match: ", TAG);
        int updateSwitchCount = 0;
        if (code == MATCH_CODE) {
            // Gallery mobileSwitch changes take a separate path. The test is a substring match on
            // the joined arguments; for example, {"gallery"} becomes [gallery]. A null array
            // becomes the text null and never matches.
            if (Arrays.toString(selectionArgs).contains("gallery")
                    && values != null
                    && values.containsKey("mobileSwitch")) {
                String mobileSwitch = values.getAsString("mobileSwitch");
                // Only the text 1 turns mobile sync on in the strategy manager. Any other value
                // turns it off.
                SyncStrategyManager.getInstance().updateMobileSwitchState(mobileSwitch.equals("1") ? true : false);
                ConfigManager.getSyncConfigRepo();
                // The same text is stored as an int, with empty meaning 0. For example, 1 stays 1.
                int mobileSwitchValue = TextUtils.isEmpty(mobileSwitch) ? 0 : Integer.parseInt(mobileSwitch);
                SyncConfigRepoDelegate syncConfigRepoDelegate = SyncConfigRepoDelegate.getInstance();
                LogUtil2.logInfo("SyncConfigRepoDelegate", "updateMobileSwitch...");
                DbManager dbManager = DbManager.getInstance((Context) syncConfigRepoDelegate.context);
                try {
                    ContentValues mobileSwitchValues = new ContentValues();
                    mobileSwitchValues.put("mobileSwitch", Integer.valueOf(mobileSwitchValue));
                    // Only the mobileSwitch column of the gallery row is written, regardless of
                    // the caller's selection or other values.
                    updateSwitchCount = dbManager.database.update(
                            "switchState", mobileSwitchValues, "syncType = ?", new String[]{"gallery"});
                } catch (Exception e) {
                    LogUtil2.logErrorWithThrowable("SyncDBManager", "update mobile switch error", e);
                    // -1 marks a failed write, which skips both the reload and the device report
                    // below.
                    updateSwitchCount = -1;
                }
                if (updateSwitchCount > 0) {
                    try {
                        syncConfigRepoDelegate.loadSyncConfig();
                    } catch (Exception e) {
                        LogUtil2.logErrorWithThrowable("SyncConfigRepoDelegate", "loadSyncConfig error", e);
                    }
                }
            } else {
                // Any other update uses the caller's values and selection. It then reloads the
                // sync configuration even if nothing changed.
                updateSwitchCount = sqLiteDatabase.update(tableName, values, selection, selectionArgs);
                ConfigManager.getSyncConfigRepo();
                SyncConfigRepoDelegate syncConfigRepoDelegate = SyncConfigRepoDelegate.getInstance();
                try {
                    syncConfigRepoDelegate.loadSyncConfig();
                } catch (Exception e) {
                    LogUtil2.logErrorWithThrowable("SyncConfigRepoDelegate", "loadSyncConfig error", e);
                }
            }
            // The device switch is reported only when rows changed. Observers of this URI are
            // notified after every switchstate update, including failed ones.
            if (updateSwitchCount > 0) {
                CloudServiceManager.getInstance(getContext()).reportDeviceSwitch();
            }
            getContext().getContentResolver().notifyChange(uri, null);
            return updateSwitchCount;
        } else if (code == CLOSE_GUIDE_CARD_CODE) {
            // Needs both cardId and appName; without them nothing happens and 0 is returned.
            if (values != null
                    && values.containsKey("cardId")
                    && values.containsKey("appName")) {
                long cardId = values.getAsLong("cardId");
                CardServiceDelegate cardServiceDelegate = CardServiceDelegate.instance;
                long cardType = cardServiceDelegate.getCardType(cardId);
                String appName = values.getAsString("appName");
                LogUtil2.logInfo(TAG, "closeGuideCard cardId = " + cardId + ", appName = " + appName);
                String storageGotoType = values.getAsString("gotoType");
                String cardName = values.getAsString("cardName");
                String pageName = values.getAsString("pageName");
                String action = values.getAsString("action");
                String behavior =
                        TextUtils.isEmpty(storageGotoType) ? "close" : "confirm";
                // A clickToJump action leaves the card open; every other action closes it. The
                // click is reported in both cases.
                if (!"clickToJump".equals(action)) {
                    cardServiceDelegate.closeCard(cardId, appName);
                }
                ActivityUtils2.reportGuideCardClick(
                        appName, cardName, cardId, cardType, pageName, action, behavior);
            }
        }
        // Only switchstate updates return a count. closeGuideCard and unmatched URIs give 0.
        return 0;
    }

    /**
     * 实现根据url获取对应的值 这个表示请求开关表的状态，1，表示开，0，表示关
     *
     * @param uri url
     * @param projection projection
     * @param selection selection
     * @param selectionArgs selectionArgs
     * @param sortOrder sortOrder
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
        Cursor cursor = null;
        try {
            int code = uriMatcher.match(uri);
            if (code == MATCH_CODE) {
                // Before agreement, the caller's default switch states are pushed to settings. An
                // empty cursor with no columns is returned in place of table rows.
                if (!AccountSpUtil.isAgreed()) {
                    updateAppDefaultSettingsValue();
                    cursor = new MatrixCursor(new String[] {});
                    return cursor;
                }
                cursor =
                        sqLiteDatabase.query(
                                tableName, projection, selection, selectionArgs, null, null, sortOrder);
            } else if (code == SWITCH_TYPE_CODE) {
                // is_recommend is read once and placed beside whichever status is chosen.
                int isRecommend =
                        AccountSpUtil.getInt(
                                getContext(),
                                "is_recommend",
                                NOT_RECOMMEND);
                cursor =
                        new MatrixCursor(
                                new String[] { "status", "is_recommend" });
                // Checks run in order: disabled gives -1, then data cleaning forces 0 even for an
                // account with info and agreement. After that, account info plus agreement gives
                // 1, and anything else 0.
                if (SpUtils.isSyncDisabled(getContext())) {
                    ((MatrixCursor) cursor).addRow(new Integer[] { -1, isRecommend });
                } else if (AccountExitManager.isCleaningData()) {
                    ((MatrixCursor) cursor).addRow(new Integer[] { 0, isRecommend });
                } else if (AccountLoginState.hasAccountInfo(getContext()) && AccountSpUtil.isAgreed()) {
                    ((MatrixCursor) cursor).addRow(new Integer[] { 1, isRecommend });
                } else {
                    ((MatrixCursor) cursor).addRow(new Integer[] { 0, isRecommend });
                }
            }
        } catch (Exception e) {
            LogUtil2.logErrorWithThrowable(TAG, "doQuery error: ", e);
            // Any exception returns null instead of a partial cursor.
            return null;
        }
        return cursor;
    }

    @Nullable
    @Override
    public Bundle doCall(String method, String arg, Bundle extras) {
        LogUtil2.logInfo(TAG, "doCall : " + method + ", arg: " + arg);
        // Known methods return this bundle, possibly empty, and unknown ones return null. An
        // exception, such as from a null method or null extras, is logged and the bundle filled so
        // far is returned.
        Bundle result = new Bundle();
        try {
            switch (method) {
                case QUERY_SUPPORT_METHOD:
                    boolean isOversea = false;
                    LogUtil2.logInfo(TAG, "SupportMethodName: " + arg + " isOversea:" + isOversea);
                    // An unlisted name leaves the bundle empty.
                    if (SUPPORT_METHOD_NAME_LIST.contains(arg)) {
                        LogUtil2.logInfo(TAG, "SupportMethodName: " + arg);
                        result.putString("SupportMethodName", method);
                    }
                    break;
                case IS_SUPPORT_NEW_SESSION:
                    // Both session support and sync support are answered with a constant true.
                    result.putBoolean(IS_SUPPORT_NEW_SESSION, true);
                    break;
                case "isSupportSync":
                    result.putBoolean("isSupportSync", true);
                    break;
                case SDK_REPORT:
                    // Common_Page_Exposure events go to exposeCloudCard. Any other event name,
                    // including a missing one, goes to CryptoUtils.reportPageExposure.
                    if ("Common_Page_Exposure".equals(
                            extras.getString("eventName", ""))) {
                        exposeCloudCard(extras);
                    } else {
                        CryptoUtils.reportPageExposure(extras);
                    }
                    break;
                default:
                    return null;
            }
        } catch (Exception e) {
            LogUtil2.logErrorWithThrowable(TAG, "doCall error: ", e);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        LogUtil2.logInfo(TAG, "onCreate");
        super.onCreate();
        DbManager dbManager = DbManager.getInstance(getContext());
        dbManager.database = dbManager.dbHelper.getWritableDatabase();
        // The doBulkInsert, doInsert, switchstate doQuery and generic doUpdate paths use this
        // field, so they need onCreate to have run.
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
                // If getCallingPackage throws, the value stays empty. If the signature lookup
                // throws, the raw package name is kept. The refresh runs either way.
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
