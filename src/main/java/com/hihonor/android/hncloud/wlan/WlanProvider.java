/*
 * Content provider through which callers trigger WLAN cloud sync and manage a local SQLite table.
 * Each of call, insert, query, update and delete first checks the calling package, accepting only
 * the platform's "android" package or this app's own package. startSync and retrySync requests
 * pass a 50 ms debounce, the wlan switch and a cached account check, then schedule a one-shot
 * TimerTask that rechecks data changes, the switch and the network before handing off to
 * WlanSyncController; beginSync hands off at once. delete on the clean path wipes or keeps WLAN
 * data and clears the sync tag, while the operate path works directly on the data table opened in
 * onCreate. The timer and task fields are shared by request threads and the timer thread and are
 * replaced under the provider lock.
 */
package com.hihonor.android.hncloud.wlan;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.sync.logic.CloudSync;
import com.hihonor.android.hncloud.wlan.db.WlanDbManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.CommonUtils4;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.ShareCloudTools;

/**
 * wlan提供给云空间同步的接口
 */

@NBSInstrumented
public class WlanProvider extends ContentProvider {
    private static final String TAG = "WlanProvider";
    private static final String AUTHORITY = "com.hihonor.hncloud.wlan";
    private static final int CODE_SYNC = 1;
    private static final int KEY_CLEAN = 2;
    private static final int KEY_OPERATE = 3;
    /**
     * Matches the three paths under the authority; any URI that matches none of them gives -1.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(-1);
    /**
     * Fetched once in onCreate and used by the operate-path insert, query, update and delete.
     */
    private SQLiteDatabase sqLiteDatabase;
    private final String tableName = "data";
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * elapsedRealtime of the last accepted startSync; 0 means none has been accepted yet.
     */
    private long mStartSyncTimestamp;
    /**
     * Caches only a positive answer; after a false answer the account is asked for again on the
     * next request.
     */
    private boolean mHasAccountInfo = false;

    static {
        uriMatcher.addURI("com.hihonor.hncloud.wlan", "sync", 1);
        uriMatcher.addURI("com.hihonor.hncloud.wlan", "clean", 2);
        uriMatcher.addURI("com.hihonor.hncloud.wlan", "operate", KEY_OPERATE);
    }

    public static void callNetworkDisableOnWlanSync(WlanProvider provider) {
        provider.networkDisableOnWlanSync();
    }

    public static void callResetSyncTimer(WlanProvider provider) {
        provider.resetSyncTimer();
    }

    /**
     * Unlike startSync, this skips the debounce and the timer and asks WlanSyncController to sync
     * at once with reason 7, without the timer task's unchanged-data check.
     */
    private void beginSync() {
        boolean isSwitchOn = isSwitchOn();
        LogUtil2.logBoolean("startSync isSwitchOn: ", TAG, isSwitchOn);
        if (!isSwitchOn || !checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "startSync call permission fail or isSwitchOn = false");
            return;
        }
        boolean hasAccountInfo = checkAccountInfo();
        LogUtil2.logBoolean("beginSync hasAccountInfo ret: ", TAG, hasAccountInfo);
        if (hasAccountInfo) {
            WlanSyncController.get().trySync(getContext().getApplicationContext(), 7);
        }
    }

    private boolean checkAccountInfo() {
        if (mHasAccountInfo) {
            return true;
        }
        mHasAccountInfo = querySp("account");
        return mHasAccountInfo;
    }
 
    /**
     * Any exception while reading the caller package yields false, so an error does not grant
     * access.
     */
    public static boolean checkSelfPermission(ContentProvider provider) {
        String callingPackageName = "";
        try {
            callingPackageName = provider.getCallingPackage();
            ShareCloudTools.logInfo(TAG, "checkSelfPermission: " + callingPackageName);
            return isSelfPackage(callingPackageName);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "checkSelfPermission: " + callingPackageName + ", ", e);
            return false;
        }
    }

    /**
     * Accepts the system "android" package or this app's own package, since isTestPackage returns
     * false for every input. Any exception while reading the caller yields false.
     */
    public static boolean checkWlanPermission(ContentProvider provider) {
        String callingPackageName = "";
        try {
            callingPackageName = provider.getCallingPackage();
            ShareCloudTools.logInfo(TAG, "checkWlanPermission: " + callingPackageName);
            return isSystemPackage(callingPackageName) || isTestPackage(callingPackageName) || isSelfPackage(callingPackageName);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "checkWlanPermission: " + callingPackageName + ", ", e);
            return false;
        }
    }

    private static boolean isSelfPackage(String aPackage) {
        return "com.hihonor.hncloud".equals(aPackage);
    }

    /**
     * Debounce: a request within 50 ms of the last accepted one is dropped and does not move the
     * timestamp. Example: after one is accepted at 1000 ms, a request at 1030 ms is busy, and one
     * at 1060 ms is accepted and becomes the new reference.
     */
    private boolean isStartSyncBusy() {
        long now = SystemClock.elapsedRealtime();
        if (mStartSyncTimestamp == 0 || now - mStartSyncTimestamp > 50L) {
            mStartSyncTimestamp = now;
            return false;
        }
        return true;
    }

    private boolean isSwitchOn() {
        return CloudSync.switchState("wlan", getContext());
    }

    private static boolean isSystemPackage(String aPackage) {
        return "android".equals(aPackage);
    }

    private static boolean isTestPackage(String str) {
        return false;
    }

    /**
     * Tells the cloud sync provider that a sync was skipped for lack of network; failures are only
     * logged.
     */
    private void networkDisableOnWlanSync() {
        ShareCloudTools.logInfo(TAG, "networkDisableOnWlanSync");
        try {
            Uri uri = Uri.parse("content://com.hihonor.hncloud.cloudSync");
            getContext().getContentResolver().call(uri, "networkDisableOnWlanSync", null, null);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "networkDisableOnWlanSync error ", e);
        }
    }

    /**
     * Calls the cloud sync provider's readSpValue method with the key as argument and reads a
     * boolean back under the same key; a null bundle, a missing entry or any exception gives
     * false.
     */
    private boolean querySp(String key) {
        Uri uri = Uri.parse("content://com.hihonor.hncloud.cloudSync");
        ContentResolver contentResolver = getContext().getContentResolver();
        boolean retBool = false;
        Bundle bundle;
        try {
            bundle = contentResolver.call(uri, "readSpValue", key, null);
            if (bundle != null) {
                retBool = bundle.getBoolean(key, false);
            }
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "queryAgreement error ", e);
        }
        return retBool;
    }

    /**
     * Cancels and drops both the timer, which ends its thread without interrupting a task already
     * running, and the pending task; a field that is already null is left alone.
     */
    private void resetSyncTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Resets the timer only while the given task is still the current one.
     */
    private synchronized void resetSyncTimerIfCurrent(TimerTask task) {
        // The identity comparison lets a finishing task clear only its own timer: if a newer
        // request has already installed another task, that one keeps running.
        if (mTimerTask == task) {
            resetSyncTimer();
        }
    }

    /**
     * The debounce comes first and the switch check second, so a closed switch disables this
     * provider component before the permission and account checks reject the request.
     */
    private void startSync(int syncReason) {
        LogUtil2.logInt(syncReason, "startSync syncReason: ", TAG);
        if (isStartSyncBusy()) {
            ShareCloudTools.logWarning(TAG, "isStartSyncBusy limit");
            return;
        }
        boolean isSwitchOn = isSwitchOn();
        LogUtil2.logBoolean("startSync isSwitchOn: ", TAG, isSwitchOn);
        if (!isSwitchOn && getContext() != null) {
            // 开关关闭时禁用本provider组件
            getContext().getPackageManager().setComponentEnabledSetting(new ComponentName(getContext(), WlanProvider.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }

        if (!isSwitchOn || !checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "startSync call permission fail or isSwitchOn = false");
            return;
        }

        boolean hasAccountInfo = checkAccountInfo();
        LogUtil2.logBoolean("startSync hasAccountInfo ret: ", TAG, hasAccountInfo);
        if (hasAccountInfo) {
            startSyncTimer(syncReason);
        }
    }
    /**
     * 开始sync定时器
     */
    private synchronized void startSyncTimer(final int syncReason) {
        // A pending earlier request is cancelled first, so among requests arriving within the
        // delay only the latest one runs.
        resetSyncTimer();
        try {
            boolean isConnected = NetworkUtils.isNetworkConnected(getContext());
            ShareCloudTools.logInfo(TAG, "isConnect: " + isConnected);
            // The task is stored in the field before scheduling so that resetSyncTimerIfCurrent
            // can recognise it by identity when it finishes.
            this.mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // For reason 7 with no controller task pending, unchanged WLAN data ends the
                    // task without syncing; reason 6, or a pending controller task, skips this
                    // check.
                    if (!WlanSyncController.get().hasWlanSyncTask() && 7 == syncReason && !WlanDataManager.getInstance()
                            .isWifiConfigChanged(WlanProvider.this.getContext())) {
                        ShareCloudTools.logInfo(WlanProvider.TAG, "startSync direct return for wifi data has not change");
                        WlanProvider.this.resetSyncTimerIfCurrent(this);
                        return;
                    }
                    // The switch is read again because it can change during the delay.
                    boolean isSwitchOn = CloudSync.switchState("wlan", WlanProvider.this.getContext());
                    if (isSwitchOn) {
                        // Connectivity is read again at run time instead of reusing the
                        // isConnected value captured at scheduling.
                        boolean isNetworkAvailable = NetworkUtils.isNetworkConnected(CommonUtils4.context);
                        LogUtil2.logBoolean("wlan is open, startSync, isNetworkAvailable: ", WlanProvider.TAG, isNetworkAvailable);
                        if (isNetworkAvailable) {
                            WlanSyncController.get().trySync(WlanProvider.this.getContext(), syncReason);
                        } else {
                            ShareCloudTools.logInfo(WlanProvider.TAG, "network is disable, don't startSync");
                            WlanProvider.callNetworkDisableOnWlanSync(WlanProvider.this);
                        }
                    } else {
                        ShareCloudTools.logInfo(WlanProvider.TAG, "wlan is close, no sync");
                    }
                    // Every path clears the timer so the next request starts fresh, unless a newer
                    // request has already replaced it.
                    WlanProvider.this.resetSyncTimerIfCurrent(this);
                }
            };
            this.mTimer = new Timer();
            // The delay is 1.5 s when the network was connected at scheduling time and 7 s
            // otherwise.
            this.mTimer.schedule(mTimerTask,
                isConnected ? 1500L : 7000L);
        } catch (Exception e) {
            // A failure while scheduling is only logged, leaving the timer fields as they were set
            // up to that point.
            ShareCloudTools.logWarning(TAG, " startSyncTimer occur exception ");
        }
    }

    /**
     * Dispatches startSync with reason 7, beginSync, and retrySync with reason 6; any other method
     * name only marks the data dirty. Requests are refused while WlanSyncController reports a
     * deletion in progress. Each return path closes the instrumentation opened by preRunMethod,
     * and the result is always null.
     */
    @Override // android.content.ContentProvider
    public Bundle call(String str, String str2, Bundle bundle) {
        NBSRunnableInstrumentation.preRunMethod(this);
        ShareCloudTools.logInfo(TAG, "call method: " + str);
        if (!checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "call no permission fail");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        } else if (WlanSyncController.get().isDeleting()) {
            ShareCloudTools.logWarning(TAG, "call return due to deleting");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        } else {
            // Marked dirty before dispatch so that the next list read reloads from the system.
            WlanDataManager.getInstance().setDirty();
            if ("startSync".equals(str)) {
                startSync(7);
            } else if ("beginSync".equals(str)) {
                beginSync();
            } else if ("retrySync".equals(str)) {
                startSync(6);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }
    }

    /**
     * On the clean path with appName wlan, mode 1 deletes all WLAN data, mode 2 keeps it, and
     * every mode clears the sync tag, returning 0. The operate path deletes matching rows,
     * notifies observers of the URI and returns the row count. Other URIs return 0.
     */
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String str, String[] strArr) {
        String paramAppName = "";
        String paramMode = "";
        int delete = 0;
        ShareCloudTools.logInfo(TAG, "delete, uri:" + uri);
        if (!checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "beginSync call permission fail");
            return 0;
        } else if (WlanSyncController.get().isDeleting()) {
            ShareCloudTools.logWarning(TAG, "delete return due to deleting");
            return 0;
        } else {
            // If reading the query fails, both parameters stay empty strings, which fails the
            // appName test and skips the clean branch.
            try {
                paramAppName = uri.getQueryParameter("appName");
                paramMode = uri.getQueryParameter("mode");
            } catch (Exception e) {
                ShareCloudTools.logErrorWithThrowable(TAG, "解析uri失败", e);
                ShareCloudTools.logInfo(TAG, "解析uri失败, uri:" + uri);
            }
            LogUtil2.logParts("delete, appName:", paramAppName, " paramMode: ", paramMode, TAG);
            UriMatcher uriMatcher2 = uriMatcher;
            if (uriMatcher2.match(uri) == KEY_CLEAN && TextUtils.equals("wlan", paramAppName)) {
                if (TextUtils.equals(paramMode, "1")) {
                    ShareCloudTools.logInfo(TAG, "wlan data don't keep");
                    WlanSyncController.get().deleteAll(getContext());
                } else if (TextUtils.equals(paramMode, "2")) {
                    ShareCloudTools.logInfo(TAG, "wlan data do keep");
                }
                // Runs for mode 1, mode 2 and any other mode alike.
                new CloudSync(getContext().getApplicationContext(), "wlan", null, 11).clearSyncTag(paramAppName);
            } else if (uriMatcher2.match(uri) == KEY_OPERATE) {
                delete = this.sqLiteDatabase.delete(this.tableName, str, strArr);
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return delete;
        }
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts only on the operate path, sends no change notification, and returns null whether or
     * not a row was written.
     */
    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        ShareCloudTools.logInfo(TAG, "insert");
        if (!checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "insert no permission fail");
            return null;
        } else if (uriMatcher.match(uri) != KEY_OPERATE) {
            return null;
        } else {
            this.sqLiteDatabase.insert(this.tableName, null, contentValues);
            return null;
        }
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // Fetches from WlanDbManager the database that all operate-path operations use.
        this.sqLiteDatabase = WlanDbManager.getInstance(getContext()).getDataBase();
        return false;
    }

    /**
     * Returns a raw cursor on the data table for the operate path, and null for other paths, a
     * refused caller or any query error; whoever receives the cursor must close it.
     */
    @Override // android.content.ContentProvider
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] strArr, @Nullable String str, @Nullable String[] strArr2, @Nullable String str2) {
        ShareCloudTools.logInfo(TAG, "query");
        if (!checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "query no permission fail");
            return null;
        }
        try {
            if (uriMatcher.match(uri) == KEY_OPERATE) {
                return this.sqLiteDatabase.query(this.tableName, strArr, str, strArr2, null, null, str2);
            }
            return null;
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "query error", e);
            return null;
        }
    }

    /**
     * Updates rows only on the operate path, notifies observers of that URI after the write, and
     * returns the number of affected rows.
     */
    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        ShareCloudTools.logInfo(TAG, "update");
        if (!checkWlanPermission(this)) {
            ShareCloudTools.logError(TAG, "update no permission fail");
            return 0;
        } else if (uriMatcher.match(uri) != KEY_OPERATE) {
            return 0;
        } else {
            int update = this.sqLiteDatabase.update(this.tableName, contentValues, str, strArr);
            getContext().getContentResolver().notifyChange(uri, null);
            return update;
        }
    }
}
