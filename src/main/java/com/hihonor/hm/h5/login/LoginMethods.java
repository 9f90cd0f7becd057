/*
 * Exposes login operations to web pages under the namespace "app", each answering through
 * callbackSuccess or through a callback object built with this instance. isLogin reads the login
 * status from a stored setting or from the account provider, and isToLogin, which it sets, decides
 * in onIsLoginResult whether a logged-out result opens login through toHonorLogin. getUserInfo
 * serves the static cached account info or, when it is absent or a refresh is requested, runs
 * getSubAppAuthInfo, which writes scopes and app settings into the shared GlobalConfig before a
 * silent sign-in. Both login and getSubAppAuthInfo overwrite GlobalConfig, so whichever runs last
 * decides its context, accountId and session.
 */
package com.hihonor.hm.h5.login;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.cloudservice.core.entity.FeatureType;
import com.hihonor.cloudservice.core.entity.SupportFeatureState;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.hm.h5.container.login.R;
import com.hihonor.hm.login.manager.LoginLauncher;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChangeEvent;
import unnamed.AccountSessionInfo;
import unnamed.BackupUtils2;
import unnamed.BaseJsMethod;
import unnamed.CloudAccountSession;
import unnamed.DispatchingListener;
import unnamed.ConfigManager;
import unnamed.GlobalConfig;
import unnamed.HonorAccountHelper;
import unnamed.KvSqliteHandler;
import unnamed.LazyValue;
import unnamed.LogHelper;
import unnamed.LoginTimeoutWatcher;
import unnamed.MultiRoleHandler;
import unnamed.Preconditions2;
import unnamed.SDKAccountManager;
import unnamed.SharedHelper;
import unnamed.SignInCallback;
import unnamed.SshWriter;
import unnamed.ThreadPoolProvider;
import unnamed.WhiteListCheckTask;

@Keep
@AutoService({BaseJsMethod.class})
public class LoginMethods extends BaseJsMethod {
    private static final String TAG = "LoginMethods";
    // Static, so every LoginMethods instance shares one cached account, and getUserInfo answers
    // from it whenever it is non-null.
    public static AccountSessionInfo mAccountInfo;
    // Set by isLogin and read once the status result arrives; a call with null params leaves the
    // value from the previous call in place.
    private boolean isToLogin = false;

    // Static forwarder that lets code outside this class reach the private onIsLoginResult.
    public static void dispatchIsLoginResult(LoginMethods methods, boolean isLogin, int level) {
        methods.onIsLoginResult(isLogin, level);
    }

    // Requests openid, profile and two scopes taken from string resources, stores them with the
    // app id and redirect URL in GlobalConfig, then signs in silently with an SshWriter callback.
    private void getSubAppAuthInfo() {
        ArrayList arrayList = new ArrayList();
        arrayList.add("openid");
        arrayList.add("profile");
        arrayList.add(getContext().getString(R.string.number_scope_url));
        arrayList.add(getContext().getString(R.string.country_scope_url));
        Context backupableContext = getContext();
        String appId = ConfigManager.getInstance().appId;
        String redirectUrl = ConfigManager.getInstance().redirectUrl;
        // versionCode and apiLevel are read and written back unchanged, so only context,
        // accountId, session and entries actually change.
        int versionCode = GlobalConfig.versionCode;
        int sdkVersion = GlobalConfig.apiLevel;
        Preconditions2.checkNotNullParameter(backupableContext, "context");
        Preconditions2.checkNotNullParameter(appId, "appId");
        Preconditions2.checkNotNullParameter(redirectUrl, "redirectUrl");
        GlobalConfig.context = backupableContext;
        GlobalConfig.accountId = appId;
        GlobalConfig.session = redirectUrl;
        GlobalConfig.versionCode = versionCode;
        GlobalConfig.apiLevel = sdkVersion;
        // The shared list is cleared before it is refilled, so afterwards it holds exactly these
        // four scopes and none from earlier calls.
        ArrayList arrayList2 = GlobalConfig.entries;
        arrayList2.clear();
        arrayList2.addAll(arrayList);
        LoginLauncher.lazyInstance.getValue();
        Context context = getContext();
        SshWriter callback = new SshWriter(this, 12);
        Preconditions2.checkNotNullParameter(context, "context");
        // No client when the account APK is missing or unsupported
        CloudAccountSession client;
        // An exception from the install check is handled the same way as a missing account APK.
        try {
            if (BackupUtils2.isHonorIdInstalled(context)) {
                client = new CloudAccountSession();
            } else {
                client = null;
            }
        } catch (Exception e) {
            e.getMessage();
            client = null;
        }
        if (client != null) {
            client.silentSignIn(context, "", "", callback);
            return;
        }
        // With no client, the callback is notified directly with a ChangeEvent, so the page still
        // gets an answer instead of waiting on a sign-in.
        callback.onChanged(new ChangeEvent(35, "\u8363\u8000\u5e10\u53f7apk\u7248\u672c\u8fc7\u4f4e", 1));
    }

    private void onIsLoginResult(boolean isLogin, int level) {
        if (isLogin) {
            JSONObject obj = new JSONObject();
            // put with a boolean value and a non-null key does not fail, so the empty catch only
            // satisfies the checked JSONException.
            try {
                obj.put("isLogin", true);
            } catch (Exception e) {
            }
            callbackSuccess(obj);
        } else if (isToLogin) {
            // A null argument makes toHonorLogin use level "0", isAidl false, needAuth false and
            // needUserInfo true.
            toHonorLogin(null);
        } else {
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("isLogin", false);
            } catch (Exception e2) {
                e2.getMessage();
            }
            callbackSuccess(obj2);
        }
    }

    @Override
    public String getNamespace() {
        return "app";
    }

    @TargetJsGroup("HONOR")
    public void isLogin(JSONObject params) throws JSONException {
        if (params != null) {
            isToLogin = params.optBoolean("toLogin", false);
        }
        LoginLauncher.lazyInstance.getValue();
        Context context = getContext();
        DispatchingListener isLoginCallback = new DispatchingListener(this, 9);
        Preconditions2.checkNotNullParameter(context, "context");
        KvSqliteHandler statusCallback = new KvSqliteHandler(isLoginCallback, 14);
        HonorAccountHelper.init(context);
        SharedHelper.getInstance();
        LogHelper status = SharedHelper.getLoginStatus(context);
        if (status == null) {
            LogHelper.info("CloudAccountImpl", "isLoginWithWhiteList : Use provide to get Login status", true);
            // Any support state other than HNID_IS_SUPPORT falls back to a direct
            // queryLoginStatus.
            if (HonorAccountHelper.getSupportState(context, FeatureType.COLLABORATIVE_LOGIN_LOW_LOGIN_LEVEL) != SupportFeatureState.HNID_IS_SUPPORT) {
                HonorAccountHelper.queryLoginStatus(context, statusCallback);
                return;
            }
            // Query and timeout tasks share the latch and flag so only one result is delivered
            SDKAccountManager manager = SDKAccountManager.getInstance(context);
            CountDownLatch latch = new CountDownLatch(1);
            AtomicBoolean resultDelivered = new AtomicBoolean(false);
            ExecutorService service = ThreadPoolProvider.getExecutor();
            LoginTimeoutWatcher watcher = new LoginTimeoutWatcher(manager, latch, 3, resultDelivered, statusCallback, context);
            // The cast requires the provider to return a ThreadPoolExecutor; any other
            // ExecutorService type throws ClassCastException here.
            ThreadPoolExecutor executor = (ThreadPoolExecutor) service;
            // Both tasks report to the same statusCallback, and the watcher is queued before the
            // check task.
            executor.execute(watcher);
            executor.execute(new WhiteListCheckTask(manager, context, latch, resultDelivered, statusCallback));
            return;
        }
        LogHelper.info("CloudAccountImpl", "isLoginWithWhiteList : Use setting to get Login status", true);
        // A stored setting is answered synchronously on the calling thread, with its minLevel and
        // enabled flag passed straight to statusCallback.
        boolean isLogin = status.enabled;
        statusCallback.onResult(status.minLevel, isLogin);
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST"})
    public void toHonorLogin(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        String optString = params.optString("level", "0");
        boolean isAidl = params.optBoolean("isAidl");
        boolean needAuth = params.optBoolean("needAuth", false);
        boolean needUserInfo = params.optBoolean("needUserInfo", true);
        LoginLauncher.lazyInstance.getValue();
        LoginLauncher.checkAndSignIn(getContext(), optString, new MultiRoleHandler(this, 15), isAidl, needAuth, needUserInfo);
    }

    // Clears accountId and session to empty strings, whereas getSubAppAuthInfo fills them from
    // ConfigManager, then signs in at level "0" without AIDL or auth but with user info.
    public final void login() {
        Context backupableContext = getContext();
        int versionCode = GlobalConfig.versionCode;
        int sdkVersion = GlobalConfig.apiLevel;
        Preconditions2.checkNotNullParameter(backupableContext, "context");
        GlobalConfig.context = backupableContext;
        GlobalConfig.accountId = "";
        GlobalConfig.session = "";
        GlobalConfig.versionCode = versionCode;
        GlobalConfig.apiLevel = sdkVersion;
        LoginLauncher.lazyInstance.getValue();
        LoginLauncher.checkAndSignIn(getContext(), "0", new SignInCallback(this, 14), false, false, true);
    }

    @TargetJsGroup("HONOR")
    public void getUserInfo(JSONObject params) {
        // Cached account info is static and shared across instances, and isRefresh forces a new
        // request. params is read only when cached info exists, and null params mean no refresh.
        if (mAccountInfo == null || (params != null && params.optBoolean("isRefresh", false))) {
            getSubAppAuthInfo();
            return;
        }
        // Values are copied from the cached info; if a put fails, the exception is swallowed and
        // the page receives whatever keys were already added.
        JSONObject obj = new JSONObject();
        try {
            obj.put("honorUserId", mAccountInfo.userId);
            obj.put("token", mAccountInfo.serviceToken);
            obj.put("accessToken", mAccountInfo.accessToken);
        } catch (Exception e) {
            e.toString();
        }
        callbackSuccess(obj);
    }
}
