/*
 * Gates every provider entry point behind one fixed sequence: report the caller through
 * reportCallAnalytics, register PROVIDER_MODULE with KillAppManager, log, ask
 * ByteUtils2.checkProviderPermission whether the caller may proceed, build a fixed answer, and
 * unregister the module in a finally block. The entry points are final, so subclasses can shape
 * only query results, through queryInternal, which is reached only after the permission check
 * passes. Caught exceptions are logged and turned into null or INVALID instead of reaching the
 * caller. onCreate sets the shared CommonUtils4.context and does further setup only for a
 * logged-in account.
 */
package com.hihonor.hncloud.card.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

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
    private static final String PROVIDER_MODULE = "PROVIDER_MODULE";
    /**
     * Returned by bulkInsert, update and delete when permission is denied or an exception is
     * caught; 0 is returned when the check passes, and none of these methods writes or removes
     * anything.
     */
    private static final int INVALID = -1;

    /**
     * The result becomes 0 only when the permission check returns true. It stays INVALID on denial
     * or when the analytics, registration or check step throws.
     */
    @Override
    public final int bulkInsert(Uri uri, ContentValues[] values) {
        int result = INVALID;
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            ShareCloudTools.logInfo(TAG, "bulkInsert");
            if (ByteUtils2.checkProviderPermission(this)) {
                result = 0;
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "bulkInsert Exception: ");
        } finally {
            // Runs on every exit path, including the exception path, so each add of
            // PROVIDER_MODULE in the try block is matched by a remove.
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return result;
    }

    /**
     * Returns the subclass cursor from queryInternal when permission is granted. It returns null
     * when permission is denied, when an exception is caught, or when queryInternal itself returns
     * null, so the result alone cannot tell these cases apart. Unlike the other entry points, the
     * first log call sits before the try block.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ShareCloudTools.logInfo(TAG, "query");
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            if (ByteUtils2.checkProviderPermission(this)) {
                return queryInternal(uri, selectionArgs);
            }
            ShareCloudTools.logInfo(TAG, "query checkProviderPermission false");
            return null;
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "query Exception: ");
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return null;
    }

    // Hook for subclasses; the base provider returns no data.
    public Cursor queryInternal(Uri uri, String[] selectionArgs) {
        // An override replaces this body entirely. Before reaching here, query has already
        // reported the caller, registered the module and passed the permission check, and it
        // unregisters the module after this returns.
        ShareCloudTools.logInfo(TAG, "query");
        return null;
    }

    /**
     * Answers only the method name "isSupportSync", returning a Bundle that holds false under that
     * key. Any other method name, a denied permission or a caught exception yields null; key is
     * only logged and extras is ignored.
     */
    @Override
    public final Bundle call(String method, String key, Bundle extras) {
        // Paired with sufRunMethod in the finally block so the instrumentation bracket closes on
        // every return, including the early null returns.
        NBSRunnableInstrumentation.preRunMethod(this);
        Bundle result = null;
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            ShareCloudTools.logInfo(TAG, "call method: " + method + "; key: " + key);
            if (!ByteUtils2.checkProviderPermission(this)) {
                return null;
            }
            if ("isSupportSync".equals(method)) {
                boolean serviceSupported = false;
                result = new Bundle();
                result.putBoolean("isSupportSync", serviceSupported);
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "call Exception: ");
            return null;
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
        return result;
    }

    /**
     * Stores the context in CommonUtils4 before the login check, so it is set even when no account
     * is logged in; GrsUtil.init and the HiAnalyticsUtil background task run only for a logged-in
     * account. It always returns true, and with no try block an exception here propagates.
     */
    @Override
    public final boolean onCreate() {
        CommonUtils4.context = getContext();
        if (AccountUtil.isLoggedIn(this.getContext())) {
            GrsUtil.init(this.getContext());
            HiAnalyticsUtil.runBackgroundTask(this.getContext(), false);
        }
        return true;
    }

    /**
     * Returns an empty string when permission is granted and null on denial or on a caught
     * exception; the uri appears only in the log.
     */
    @Override
    public final String getType(Uri uri) {
        String result = null;
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            ShareCloudTools.logInfo(TAG, "getType() uri:" + uri);
            if (!ByteUtils2.checkProviderPermission(this)) {
                return null;
            }
            result = "";
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "getType Exception: ");
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return result;
    }

    /**
     * Always returns null. The permission check runs, but its result is discarded and nothing is
     * inserted either way.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            ShareCloudTools.logInfo(TAG, "insert");
            ByteUtils2.checkProviderPermission(this);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "insert Exception: ");
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return null;
    }

    /**
     * Called at the start of every entry point's try block; its own catch keeps a logging or audit
     * failure from aborting the call. this.getClass() yields the runtime subclass, so AuditLog
     * records the concrete provider's canonical name rather than BaseProvider.
     */
    public final void reportCallAnalytics() {
        try {
            ShareCloudTools.logInfo(TAG, "hiCallAnalyticsDot callingUid:" + Binder.getCallingUid() + ";callingPackage:"
                + getCallingPackage());
            AuditLog.INSTANCE.recordCall(getCallingPackage(), this.getClass().getCanonicalName(), false);
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "  hiCallAnalyticsDot fail");
        }
    }

    /**
     * Returns 0 when permission is granted and INVALID on denial or exception, without changing
     * any row. The return inside try still runs the finally block first, so the module is
     * unregistered here too.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ShareCloudTools.logInfo(TAG, "update");
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            return ByteUtils2.checkProviderPermission(this) ? 0 : INVALID;
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "update Exception: ");
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return INVALID;
    }

    /**
     * Same shape as bulkInsert: 0 when permission is granted, INVALID otherwise, and nothing is
     * removed.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = INVALID;
        try {
            reportCallAnalytics();
            KillAppManager.getInstance().add(PROVIDER_MODULE);
            ShareCloudTools.logInfo(TAG, "delete");
            if (ByteUtils2.checkProviderPermission(this)) {
                result = 0;
            }
        } catch (Exception e) {
            ShareCloudTools.logWarningWithError(e, TAG, "delete Exception: ");
        } finally {
            KillAppManager.getInstance().remove(PROVIDER_MODULE);
        }
        return result;
    }
}
