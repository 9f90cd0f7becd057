/*
 * Base content provider that puts the same guarded sequence around bulkInsert, call, delete,
 * getType, insert, query and update, and hands the real work to overridable do* hooks. Each entry
 * first records the caller through the log and audit helpers, registers the "PROVIDER_MODULE" tag
 * with KillAppManager, and then runs the caller check; only a passing check reaches the hook. Any
 * exception is logged and turned into a failure value (-1 for counts, null otherwise), and a
 * finally block removes the tag on every path. Subclasses override only the hooks they need; the
 * defaults return 0, null or an empty string.
 */
package com.hihonor.android.hncloud.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import unnamed.AccountUtil;
import unnamed.AuditLog;
import unnamed.ByteUtils2;
import unnamed.CommonUtils4;
import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;

@NBSInstrumented
public class BaseProvider extends ContentProvider {
    private static final String TAG = "BaseProvider";

    /**
     * provider call api exposed isSupportSync
     */
    protected static final String IS_SUPPORT_SYNC = "isSupportSync";

    /**
     * 校验provider调用权限
     *
     * @return boolean 是否有权限调用
     */
    private boolean checkProviderPermission() {
        // All seven entry points call this after the audit step, so a change here changes access
        // to every hook at once.
        return ByteUtils2.checkCaller(this);
    }

    /**
     * 记录hiAnalytics
     */
    private void hiCallAnalyticsDot() {
        // Has its own catch, so a logging or audit failure never aborts the provider call; it runs
        // before the caller check, so rejected callers are recorded too.
        try {
            ShareCloudTools.logInfo(TAG, "hiCallAnalyticsDot callingUid:"
                + Binder.getCallingUid() + ";callingPackage:" + getCallingPackage());
            // getClass() resolves to the concrete subclass, so the report names the provider that
            // was actually invoked, not BaseProvider.
            AuditLog.INSTANCE.report(getCallingPackage(), getClass().getCanonicalName(), false);
        } catch (Exception ex) {
            ShareCloudTools.logWarningWithError(ex, TAG, "  hiCallAnalyticsDot fail");
        }
    }

    /**
     * Returns -1 both when the caller check fails and when anything throws, so the result alone
     * does not tell those cases apart; otherwise it returns doBulkInsert's value (0 by default).
     */
    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        try {
            hiCallAnalyticsDot();
            // Registered inside the try, so the matching remove in finally runs on every exit,
            // including the early -1 return and the exception path.
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            ShareCloudTools.logInfo(TAG, "bulkInsert");
            if (!checkProviderPermission()) {
                return -1;
            }
            return doBulkInsert(uri, values);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "bulkInsert Exception: ");
            return -1;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }

    /**
     * Unlike the other entries, a rejected caller can still get a non-null answer:
     * call("isSupportSync", null, null) returns a Bundle with isSupportSync=false, while call("x",
     * null, null) returns null.
     */
    @Override
    public Bundle call(String method, String key, Bundle extras) {
        // Paired with sufRunMethod in the finally block; placing it before the try lets the pair
        // bracket the whole body, including the catch.
        NBSRunnableInstrumentation.preRunMethod(this);
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            ShareCloudTools.logInfo(TAG, "call method: " + method + "; key: " + key);
            if (!checkProviderPermission()) {
                // IS_SUPPORT_SYNC serves both as the method name matched here and as the result
                // key, so a rejected sync probe gets a clear false.
                if (IS_SUPPORT_SYNC.equals(method)) {
                    Bundle resultBundle = new Bundle();
                    resultBundle.putBoolean(IS_SUPPORT_SYNC, false);
                    return resultBundle;
                }
                return null;
            }
            // Reached only when the caller passed the check; a null from doCall, the default, is
            // passed straight back.
            return doCall(method, key, extras);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "call Exception: ");
            return null;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
            // Runs after the tag is removed, closing the pair opened before the try.
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Same shape as bulkInsert: -1 on rejection or exception, otherwise the count doDelete
     * returns.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            ShareCloudTools.logInfo(TAG, "delete");
            if (!checkProviderPermission()) {
                return -1;
            }
            return doDelete(uri, selection, selectionArgs);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "delete Exception: ");
            return -1;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }

    /**
     * doBulkInsert
     *
     * @param uri    uri
     * @param values ContentValues
     * @return int  批量插入结果标识
     */
    public int doBulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        // Default reports zero rows inserted; like every do* hook it runs only after the caller
        // check passes.
        return 0;
    }

    /**
     * doCall
     *
     * @param method String
     * @param key    String
     * @param extras Bundle
     * @return Bundle  执行call方法结果
     */
    public Bundle doCall(String method, String key, Bundle extras) {
        // Default returns null, so even a permitted caller asking for isSupportSync gets null
        // unless a subclass answers that method here.
        return null;
    }

    /**
     * doDelete
     *
     * @param uri           uri
     * @param selection     String
     * @param selectionArgs String[]
     * @return int  执行delete结果
     */
    public int doDelete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Default reports zero rows deleted.
        return 0;
    }

    /**
     * doGetType
     *
     * @param uri uri
     * @return String  执行getType结果
     */
    public String doGetType(@NonNull Uri uri) {
        // Default gives an empty string, which differs from the null getType returns on rejection
        // or exception.
        return "";
    }

    /**
     * doInsert
     *
     * @param uri    uri
     * @param values ContentValues
     * @return Uri  执行insert结果
     */
    public Uri doInsert(@NonNull Uri uri, @Nullable ContentValues values) {
        // Default returns null, the same value insert returns on rejection, so a null result alone
        // does not show which happened.
        return null;
    }

    /**
     * doQuery
     *
     * @param uri           uri
     * @param projection    String[]
     * @param selection     String
     * @param selectionArgs String[]
     * @param sortOrder     String
     * @return Cursor  执行query结果
     */
    public Cursor doQuery(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                          @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Default logs the same "query" message that query() already wrote before dispatch, then
        // returns null.
        ShareCloudTools.logInfo(TAG, "query");
        return null;
    }

    /**
     * doUpdate
     *
     * @param uri           uri
     * @param values        ContentValues
     * @param selection     String
     * @param selectionArgs String[]
     * @return int 执行update结果
     */
    public int doUpdate(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                        @Nullable String[] selectionArgs) {
        // Default reports zero rows updated; update returns -1 only for rejection or exceptions.
        return 0;
    }

    /**
     * Returns null on rejection or exception and the doGetType result otherwise.
     */
    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            ShareCloudTools.logInfo(TAG, "getType() uri:" + uri);
            if (!checkProviderPermission()) {
                return null;
            }
            return doGetType(uri);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "getType Exception: ");
            return null;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }

    /**
     * Returns null on rejection or exception, otherwise whatever doInsert yields.
     */
    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            ShareCloudTools.logInfo(TAG, "insert");
            if (!checkProviderPermission()) {
                return null;
            }
            return doInsert(uri, values);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "insert Exception: ");
            return null;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }

    /**
     * Runs when the provider is created, before any entry point; GrsUtil and the HiAnalyticsUtil
     * background task start only when AccountUtil reports the account ready.
     */
    @Override
    public boolean onCreate() {
        // Set on every start, before the account check, so the shared static context is filled
        // even when no account is ready.
        CommonUtils4.context = getContext();
        if (AccountUtil.isAccountReady(getContext())) {
            GrsUtil.init(getContext());
            HiAnalyticsUtil.runBackgroundTask(getContext(), false);
        }
        // Returns true whether or not the account branch ran, so startup never reports failure
        // here.
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Logs outside the try, before the audit step; a rejected caller also gets a second log
        // line before the null return.
        ShareCloudTools.logInfo(TAG, "query");
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            if (!checkProviderPermission()) {
                ShareCloudTools.logInfo(TAG, "query checkProviderPermission false");
                return null;
            }
            return doQuery(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "query Exception: ");
            return null;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }

    /**
     * Returns -1 on rejection or exception; otherwise the count doUpdate returns (0 by default).
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        ShareCloudTools.logInfo(TAG, "update");
        try {
            hiCallAnalyticsDot();
            KillAppManager.getInstance().add("PROVIDER_MODULE");
            if (!checkProviderPermission()) {
                return -1;
            }
            return doUpdate(uri, values, selection, selectionArgs);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "update Exception: ");
            return -1;
        } finally {
            KillAppManager.getInstance().remove("PROVIDER_MODULE");
        }
    }
}
