/*
 * Exposes an InvokeStub binder through which other apps ask to open a sync item. handleOpenRequest
 * parses the request JSON, optionally checks the caller's permission, saves the routing parameters
 * and starts routing. launchExitActivity opens the exit screen tagged with the caller's package.
 * Both find the caller through getCallingPackageName, which depends on the instance field set in
 * onCreate. sendErrorReply answers a caller with a fixed error JSON.
 */
package com.hihonor.hncloud.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.hihonor.hncloud.activity.ExitActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityLauncher;
import unnamed.AuditLog;
import unnamed.ByteUtils2;
import unnamed.CloudUtils;
import unnamed.CommonUtils4;
import unnamed.InvokeStub;
import unnamed.LogUtil2;
import unnamed.OpenAbilityResponseProxy;
import unnamed.ShareCloudTools;

public class OpenAbilityService extends Service {
    private static final String TAG = "OpenAbilityService";
    /**
     * Null until onCreate; before then getCallingPackageName returns "" and reportCallingApp would
     * throw.
     */
    public OpenAbilityService instance;
    public static OpenAbilityResponseProxy sharedCallback;

    public static void reportCallingApp(OpenAbilityService openAbilityService) {
        String callingApp = openAbilityService.instance.getPackageManager().getNameForUid(Binder.getCallingUid());
        LogUtil2.logWithCaller("OpenAbilityService hiCallAnalyticsDot callingApp = ", callingApp, TAG);
        AuditLog.INSTANCE.report(callingApp, openAbilityService.getClass().getCanonicalName(), false);
    }

    /**
     * str is the app name passed to the exit screen in its extras.
     */
    public final void launchExitActivity(String str) {
        String callingPackageName = getCallingPackageName();
        ShareCloudTools.logInfo("Actions_App", "jumpToExitActivity");
        // Pending exits are cleared while holding the list's own lock, before the new screen
        // starts.
        synchronized (ExitActivity.pendingExits) {
            ExitActivity.pendingExits.clear();
        }
        Intent intent = new Intent(this, ExitActivity.class);
        intent.putExtra("bundle", new Bundle());
        intent.putExtra("app_name", str);
        intent.putExtra("calling_package", callingPackageName);
        // A service has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed; the added
        // FLAG_ACTIVITY_MULTIPLE_TASK allows a new task even when one already exists.
        intent.setFlags(268435456);
        intent.addFlags(134217728);
        ActivityLauncher.startActivitySafely(this, intent);
    }

    /**
     * Returns the first package of the calling uid that the package manager can resolve, or "". An
     * unknown name is logged and the next one tried, but a null package info stops the search with
     * ""; for example, packages [a, b] where a throws NameNotFoundException give "b".
     */
    public final String getCallingPackageName() {
        PackageManager packageManager;
        String[] packagesForUid;
        Context context = this.instance;
        if (context != null && (packageManager = context.getPackageManager()) != null && (packagesForUid = packageManager.getPackagesForUid(Binder.getCallingUid())) != null && packagesForUid.length > 0) {
            for (String str : packagesForUid) {
                try {
                    // Flag 64 is GET_SIGNATURES; only whether the result is null matters here.
                    if (packageManager.getPackageInfo(str, 64) == null) {
                        ShareCloudTools.logDebug(TAG, "getSignForPkgName: packageInfo is null");
                        return "";
                    }
                    ShareCloudTools.logDebug(TAG, "getCallingPackageName: " + str);
                    return str;
                } catch (PackageManager.NameNotFoundException e) {
                    ShareCloudTools.logError(TAG, "getSignForPkgName: NameNotFoundException = " + e.toString());
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Null or empty JSON is ignored without logging; z turns on the caller permission check.
     */
    public final void handleOpenRequest(String str, boolean z) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "handleOpen json:" + str);
        String callingPackageName = getCallingPackageName();
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Each field has a fallback key: app_desc falls back to sync_name and app_name to
            // sync_type, and optString gives "" for absent keys; for example,
            // {"sync_type":"notes","sync_name":"Notes"} yields name "notes" and description
            // "Notes".
            String optString = jSONObject.optString("app_desc");
            if (TextUtils.isEmpty(optString)) {
                optString = jSONObject.optString("sync_name");
            }
            String optString2 = jSONObject.optString("app_name");
            if (TextUtils.isEmpty(optString2)) {
                optString2 = jSONObject.optString("sync_type");
            }
            if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2)) {
                ShareCloudTools.logInfo(TAG, "handleOpen wrong sync param: " + optString + ", " + optString2);
                return;
            }
            // With z true, ByteUtils2.checkPermission must return 0 for this app name and caller;
            // any other code ends the request.
            if (z) {
                int checkPermission = ByteUtils2.checkPermission(CommonUtils4.context, optString2, callingPackageName);
                if (checkPermission != 0) {
                    ShareCloudTools.logError(TAG, "handleOpen no permission, code: " + checkPermission);
                    return;
                }
            }
            // optInt gives 0 for an absent or non-numeric key, so missing, zero and negative scene
            // ids all become 2; for example, 5 stays 5 and -1 becomes 2.
            int optInt = jSONObject.optInt("trust_circle_scene_id");
            if (optInt < 1) {
                optInt = 2;
            }
            // The parameters are saved before handleStartRouting runs with the service instance.
            CloudUtils.saveRouterParams(optString2, optString, callingPackageName, optInt, true, true);
            CloudUtils.handleStartRouting(this.instance);
        } catch (JSONException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "handleOpen error", e);
        }
    }

    /**
     * Any failure while replying, including a null proxy, is logged and swallowed so the caller's
     * flow goes on.
     */
    public static void sendErrorReply(OpenAbilityResponseProxy openAbilityResponseProxy) {
        try {
            openAbilityResponseProxy.sendResponse("{\"action\":\"error\"}");
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, "Exception error msg:" + e.toString());
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        ShareCloudTools.logInfo(TAG, "onBind");
        return new InvokeStub(this);
    }

    @Override // android.app.Service
    public final void onCreate() {
        ShareCloudTools.logInfo(TAG, "onCreate");
        this.instance = this;
        super.onCreate();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        ShareCloudTools.logInfo(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int i, int i2) {
        ShareCloudTools.logInfo(TAG, "onStartCommand = " + intent);
        // START_NOT_STICKY, as in the other services: a killed process does not bring this start
        // back.
        return 2;
    }
}
