/*
 * Entry activity that turns each launch intent into routing values and then hands control to the
 * shared router. onCreate first resets the static UriParamParser.params bundle. It then picks an
 * app name, a description and a trust-circle scene id according to the intent action, adds the
 * caller package, and saves them through CloudUtils.saveRouterParams before calling
 * CloudUtils.handleStartRouting. The other overrides mostly forward to instrumentation hooks,
 * while onStart and onStop add and remove an ACTIVITY_MODULE entry on KillAppManager.
 */
package com.hihonor.hncloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.LinkedHashMap;

import unnamed.AuditLog;
import unnamed.CloudUtils;
import unnamed.DeviceUtils;
import unnamed.EventReporter;
import unnamed.CryptoUtils;
import unnamed.ShareCloudTools;
import unnamed.UriParamParser;

@NBSInstrumented
public class HnStartActivity extends Activity {
    private static final String TAG = "HnStartActivity";

    /**
     * Name handed to the router; it starts empty, is set in onCreate and is cleared again in
     * onDestroy.
     */
    public String mAppName = "";

    public String mAppDesc = "";

    /**
     * The main, start and view branches set this to 2 unless a view URI supplies another value;
     * with no action at all it keeps the int default 0.
     */
    public int mTrustCircleSceneId;

    /**
     * Package of the launching app, falling back to this app's own package when the caller cannot
     * be determined.
     */
    public String mCallingPkgName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        ShareCloudTools.logInfo(TAG, "onCreate :" + this);
        // Shared static bundle: values written here, by this method or by parseUri, are what later
        // routing reads, so it is cleared first to drop anything left from an earlier launch.
        Bundle routerparams = UriParamParser.params;
        routerparams.clear();
        SafeIntent intent = new SafeIntent(getIntent());
        // Records the caller before any branch runs, so the launch is audited even if parsing
        // below throws.
        AuditLog.INSTANCE.starterCaller(DeviceUtils.getCallingPackageName(this),
            getClass().getCanonicalName(), false);
        try {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case Intent.ACTION_MAIN:
                        mAppName = "hncloud";
                        mAppDesc = CryptoUtils.getAppName();
                        mTrustCircleSceneId = 2;
                        break;
                    case Intent.ACTION_VIEW:
                        // 如果是 view , 转化为跳转 , uri 解析参数
                        mTrustCircleSceneId = 2;
                        // A VIEW intent with no data keeps the empty name and description from
                        // construction and scene id 2.
                        Uri viewUri = intent.getData();
                        if (viewUri != null) {
                            // parseUri fills the shared bundle, which is then read back for
                            // routerPath and the name fields.
                            UriParamParser.parseUri(viewUri);
                            String routerPath = routerparams.getString("routerPath");
                            // Example: routerPath "/home" gives isValid "1"; a missing or empty
                            // path gives "0".
                            String isValid = !TextUtils.isEmpty(routerPath) ? "1" : "0";
                            String parameters = viewUri.getEncodedQuery();
                            String callerPackage = getCallingPackage();
                            LinkedHashMap<String, String> reportParams = new LinkedHashMap<>();
                            reportParams.put("isValid", isValid);
                            reportParams.put("routerPath", routerPath);
                            reportParams.put("parameters", parameters);
                            reportParams.put("callerPackage", callerPackage);
                            EventReporter.reportEvent("StartActivity", "880702070106", "LauncherPageRouteResult",
                                reportParams);
                            ShareCloudTools.logInfo(TAG, "launch path : " + viewUri.getPath() + "\nlaunch parameters : " +
                                viewUri.getEncodedQuery());
                            mAppName = routerparams.getString("app_name");
                            mAppDesc = routerparams.getString("app_desc");
                            // Empty or missing URI values fall back to the same defaults as the
                            // MAIN branch.
                            if (TextUtils.isEmpty(mAppName)) {
                                mAppName = "hncloud";
                            }
                            if (TextUtils.isEmpty(mAppDesc)) {
                                mAppDesc = CryptoUtils.getAppName();
                            }
                            // Bundle.getInt yields 2 when the key is absent or not stored as an
                            // int.
                            mTrustCircleSceneId = routerparams.getInt(
                                "trust_circle_scene_id", 2);
                        }
                        break;
                    case "com.hihonor.hncloud.action.start":
                        mAppName = "hncloud";
                        mAppDesc = CryptoUtils.getAppName();
                        mTrustCircleSceneId = 2;
                        // The shortcut flag is copied into the shared bundle so routing can see
                        // it; a missing extra counts as false.
                        boolean isFromShortcut = intent.getBooleanExtra("from_shortcut", false);
                        routerparams.putBoolean("from_shortcut", isFromShortcut);
                        break;
                    default:
                        // 如果是其他 , 取值参数
                        mAppName = intent.getStringExtra("app_name");
                        mAppDesc = intent.getStringExtra("app_desc");
                        mTrustCircleSceneId = intent.getIntExtra("trust_circle_scene_id", 2);
                        ShareCloudTools.logDebug(TAG, "onCreate mAppName:" + mAppName +
                            ", mAppDesc:" + mAppDesc +
                            ", mCallingPkgName:" + mCallingPkgName +
                            ", mTrustCircleSceneId:" + mTrustCircleSceneId);
                        break;
                }
            } else {
                // With no action only name and description come from extras; the scene id stays 0.
                mAppName = intent.getStringExtra("app_name");
                mAppDesc = intent.getStringExtra("app_desc");
            }
            // 转换相关参数 , 尝试添加路由跳转
            mCallingPkgName = getCallingPackage();
            if (TextUtils.isEmpty(mCallingPkgName)) {
                mCallingPkgName = "com.hihonor.hncloud";
            }
            // Saved after every branch so each path stores the same four values; the two flags are
            // always passed as true and false.
            CloudUtils.saveRouterParams(mAppName, mAppDesc, mCallingPkgName,
                mTrustCircleSceneId, true,false);
            // An attached share intent travels through the shared bundle rather than through the
            // saved params.
            Intent shareIntent = intent.getParcelableExtra("share_intent");
            if (shareIntent != null) {
                routerparams.putParcelable("share_intent", shareIntent);
            }
            // Routing runs last, once the bundle and saved params are complete.
            CloudUtils.handleStartRouting(this);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "onCreate Exception", e);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ShareCloudTools.logInfo(TAG, "onDestroy");
        // Reset so a destroyed instance no longer holds the launch values.
        mAppName = "";
        mAppDesc = "";
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();

        // Registered while the activity is started; the matching remove is in onStop.
        KillAppManager.getInstance().add("ACTIVITY_MODULE");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        ShareCloudTools.logInfo(TAG, "onResume");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();

        KillAppManager.getInstance().remove("ACTIVITY_MODULE");
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareCloudTools.logInfo(TAG, "onNewIntent");
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
