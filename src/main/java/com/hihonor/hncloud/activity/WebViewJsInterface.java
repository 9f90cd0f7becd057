/*
 * Exposes native methods to JavaScript running in the hosting WebViewActivity, which it reaches
 * only through the weak activityRef set from outside. Pages use it to read account, app, device
 * and risk data as JSON strings, to query level, theme and status bar height, and to trigger
 * navigation: going back, finishing, opening a browser, the gallery or the member and upgrade
 * pages. WebView calls these methods on its own background thread, so back and finish post their
 * work to the UI thread, while getAccountInfo may block the calling thread for up to ten seconds.
 * Account data and the external browser are released only when the current page host is in
 * getDomainWhiteList2 or a local file is loaded.
 */
package com.hihonor.hncloud.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.config.ConfigManager;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AccountSDKManager;
import unnamed.AccountLoginState;
import unnamed.AccountLoginManager;
import unnamed.ActivityLauncher;
import unnamed.ActivityRouter;
import unnamed.CloudAccount;
import unnamed.CommonUtil;
import unnamed.CommonUtils4;
import unnamed.DataUtils;
import unnamed.DeviceUtils;
import unnamed.ScreenLayoutUtils;
import unnamed.DispatchTask;
import unnamed.HiAnalyticsUtil;
import unnamed.LogUtil2;
import unnamed.NetworkUtils;
import unnamed.PageTracker;
import unnamed.PaymentUtils;
import unnamed.ShareCloudTools;
import unnamed.StringUtils2;
import unnamed.SystemPropertyReader;
import unnamed.ToastUtils2;
import unnamed.UniqueIdUtil;
import unnamed.WebViewDomainWhiteList;
import unnamed.Pack;

public final class WebViewJsInterface {
    /**
     * Weak link to the hosting WebViewActivity, so the bridge does not keep the activity alive.
     * Each call reads it again, and get() returns null once the activity has been collected.
     */
    public WeakReference activityRef;

    @JavascriptInterface
public int getUserInfo() {
        // Looks up the stored upgrade bean under the "level" key and returns its level, or -1 when
        // no bean is found.
        UpgradeBean bean = Pack.getUpgradeBean("level");
        return bean != null ? bean.getLevel() : -1;
    }

    @JavascriptInterface
public void onRecoveryResult(int code, String message) {
        ShareCloudTools.logInfo("WebViewActivity", "JS call onRecoveryResult result = " + code + " message = " + message);
        // Only a code of 0 acts; any other code is just logged.
        if (code == 0) {
            Intent intent = new Intent();
            // Opens the gallery's main activity by explicit component, with a tab query in its
            // data. It then records the page view and closes this WebView through finish(), which
            // posts to the UI thread.
            intent.setComponent(new ComponentName("com.hihonor.photos", "com.hihonor.gallery.app.GalleryMain"));
            intent.setData(Uri.parse("?tab=dove photo"));
            intent.setFlags(268468224);
            ((WebViewActivity) this.activityRef.get()).startActivity(intent);
            PageTracker.trackPage("GalleryMain", "", null);
            finish();
        }
    }

    @JavascriptInterface
public void jumpToBrowser(String url) {
        WebViewActivity webViewActivity = (WebViewActivity) this.activityRef.get();
        // The URL argument comes from the page. It is opened through an ACTION_VIEW intent only
        // when the current page host is in getDomainWhiteList2 or the activity shows a local file;
        // otherwise the call does nothing.
        if (NetworkUtils.isHostInWhiteList(webViewActivity.webViewHolder.getUrl(), WebViewDomainWhiteList.getDomainWhiteList2()) || webViewActivity.isLocalFile) {
            ActivityLauncher.safeStartActivity(webViewActivity, new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }
    }

    @JavascriptInterface
public String getMarketingTracking() {
        // Builds the tracking string from the shared marketing tracking value and this activity's
        // srcChannel. The result is also stored in the static HiAnalyticsUtil.appId, where other
        // code can read it.
        String tracking = DataUtils.generateMarketingTracking(HiAnalyticsUtil.marketingTracking, ((WebViewActivity) this.activityRef.get()).srcChannel);
        HiAnalyticsUtil.appId = tracking;
        return tracking;
    }

    @JavascriptInterface
public boolean isDarkTheme() {
        WebViewActivity activity = (WebViewActivity) this.activityRef.get();
        // Returns false instead of failing when the activity has already been released.
        return activity != null && ScreenLayoutUtils.isDarkMode(activity);
    }

    @JavascriptInterface
public void back() {
        // Bridge calls arrive on a WebView background thread, so the back press is posted to the
        // UI thread. If the reference or the activity is gone, the call is dropped.
        ShareCloudTools.logInfo("WebViewActivity", "JS call back");
        if (this.activityRef != null) {
            WebViewActivity activity = (WebViewActivity) this.activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
// Instrumentation handle; run brackets its work with the matching pre and suf calls.
public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        activity.onBackPressed();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    }

    @JavascriptInterface
public void finish() {
        // Same UI-thread posting as back(), but it calls finish directly instead of going through
        // onBackPressed, so any back handling in the activity is skipped.
        ShareCloudTools.logInfo("WebViewActivity", "JS call finish");
        if (this.activityRef != null) {
            WebViewActivity activity = (WebViewActivity) this.activityRef.get();
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        activity.finish();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        }
    }

    @JavascriptInterface
public int getStatusBarHeight() {
        // Returns the status bar height in dp for page layout, or 0 when the reference or activity
        // is unavailable.
        ShareCloudTools.logInfo("WebViewActivity", "JS call getStatusBarHeight");
        if (this.activityRef != null) {
            WebViewActivity activity = (WebViewActivity) this.activityRef.get();
            if (activity != null) {
                // status bar height in pixels converted to dp, rounded
                int height = (int) (PaymentUtils.getStatusBarHeight(activity) / activity.getResources().getDisplayMetrics().density + 0.5F);
                // For example, 75 px at density 2.75 gives 27.27 + 0.5 = 27.77, which the int cast
                // cuts to 27.
                LogUtil2.logInt(height, "height is ", "WebViewActivity");
                return height;
            }
        }
        return 0;
    }

    @JavascriptInterface
public void upgradeVip(boolean isVip) {
        WeakReference webViewActivityWeakReference = this.activityRef;
        LogUtil2.logBoolean("JS call upgradeVip isVip: ", "WebViewActivity", isVip);
        // True opens the member center with an empty bundle. False opens the upgrade page with the
        // activity's srcChannel stored under "prePage".
        if (isVip) {
            ActivityRouter router = ActivityRouter.instance;
            Context mContext = (Context) webViewActivityWeakReference.get();
            ActivityRouter.startMemberCenter(mContext, new Bundle(), false);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("prePage", ((WebViewActivity) webViewActivityWeakReference.get()).srcChannel);
            ActivityRouter.instance.startUpgradePage(((WebViewActivity) webViewActivityWeakReference.get()).mContext, bundle);
        }
    }

    @JavascriptInterface
public String getAccountInfo() {
        // Result contract: an empty string when the reference or activity is missing or the page
        // is not allowed. Null when no account exists after waiting or anything throws. Otherwise
        // a JSON object of tokens and ids.
        ShareCloudTools.logInfo("WebViewActivity", "JS call getAccountInfo");
        String result = "";
        try {
            if (this.activityRef == null) {
                ShareCloudTools.logInfo("WebViewActivity", "reference is null");
                return "";
            } else {
                WebViewActivity webViewActivity = (WebViewActivity) this.activityRef.get();
                if (webViewActivity == null) {
                    ShareCloudTools.logInfo("WebViewActivity", "webViewActivity does not exist");
                    return "";
                } else {
                    String url = webViewActivity.webViewHolder.getUrl();
                    ConfigManager.getTaskRepo().getClass();
                    // Account tokens are released only to pages whose host is in
                    // getDomainWhiteList2 or to local files; any other page gets an empty string.
                    if (!NetworkUtils.isHostInWhiteList(url, WebViewDomainWhiteList.getDomainWhiteList2()) && !webViewActivity.isLocalFile) {
                        ShareCloudTools.logInfo("WebViewActivity", "url is not in white list - url is " + url);
                        return "";
                    } else {
                        AccountLoginManager accountManager2 = AccountLoginState.manager;
                        CloudAccount bindAccountNoException = AccountSDKManager.INSTANCE.account;
                        if (bindAccountNoException == null) {
                            // wait up to 10 seconds for the account to be loaded
                            CountDownLatch countDownLatch = new CountDownLatch(1);
                            // Starts a login status query with the latch handed to the query task,
                            // then blocks this bridge thread on it. The account is read again
                            // afterwards, whether the latch was released or the wait timed out.
                            AccountLoginState.queryLoginStatus(CommonUtils4.context, new DispatchTask(countDownLatch, 12));
                            ShareCloudTools.logInfo("WebViewActivity", "get account info waiting");
                            countDownLatch.await(10L, TimeUnit.SECONDS);
                            bindAccountNoException = AccountSDKManager.INSTANCE.account;
                        }
                        if (bindAccountNoException != null) {
                            String account = bindAccountNoException.getDeviceId();
                            String token = bindAccountNoException.getAccessToken();
                            String ipdId = bindAccountNoException.getDeviceType();
                            String userId = bindAccountNoException.getUserId();
                            int siteId = bindAccountNoException.getSiteId();
                            String countryCode = bindAccountNoException.getCountryCode();
                            // The device ticket, the server token and both encrypted ids are read
                            // from account shared preferences, not from the account object.
                            String deviceTicket = AccountSpUtil.getString(CommonUtils4.context, "deviceTicket");
                            HashMap map = new HashMap();
                            map.put("at", token);
                            map.put("dt", deviceTicket);
                            map.put("jwt", AccountSpUtil.getString(CommonUtils4.context, "serverToken"));
                            map.put("did", account);
                            map.put("uid", userId);
                            map.put("encryptUid", AccountSpUtil.getString(CommonUtils4.context, "hmacUserId"));
                            map.put("encryptDid", AccountSpUtil.getString(CommonUtils4.context, "encryptDeviceId"));
                            map.put("deviceType", ipdId);
                            // A site id of 0 or below is sent as an empty string: siteId 0 gives
                            // "", and 49 gives "49".
                            String siteIdValue = "";
                            if (siteId > 0) {
                                siteIdValue = String.valueOf(siteId);
                            }

                            map.put("siteId", siteIdValue);
                            map.put("countryCode", countryCode);
                            // Only the key names are logged, so token values stay out of the log.
                            ShareCloudTools.logDebug("WebViewActivity", "get account info: " + map.keySet());
                            result = GsonUtil.GsonString(map);
                        } else {
                            ShareCloudTools.logWarning("WebViewActivity", "js getAccountInfo is null");
                            result = null;
                        }

                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted wait on the latch, is logged and turned into
            // a null result.
            StringUtils2.logException(e, "JS call getAccountInfo error = ", "WebViewActivity");
            return null;
        }
    }

    @JavascriptInterface
public String getAppInfo() {
        ShareCloudTools.logInfo("WebViewActivity", "JS call getAppInfo");

        try {
            Map<String, Object> map = new HashMap();
            // Reports the current language code and the app version name as a two-key JSON object;
            // returns null on any exception.
            map.put("language", CountryUtil.getLanguageCode());
            map.put("appVer", DeviceUtils.getAppVersionName(CommonUtils4.context));
            return GsonUtil.GsonString(map);
        } catch (Exception e) {
            StringUtils2.logException(e, "JS call getAppInfo error = ", "WebViewActivity");
            return null;
        }
    }

    @JavascriptInterface
public String getDeviceInfo() {
        ShareCloudTools.logInfo("WebViewActivity", "JS call getDeviceInfo");

        try {
            Map<String, Object> map = new HashMap();
            // Mixes build constants (model, SDK level, display build id) with the device alias, UI
            // version and network type. The SDK level and network type are converted with
            // String.valueOf.
            map.put("terminalType", Build.MODEL);
            map.put("deviceAliasName", DeviceUtils.getDeviceName(CommonUtils4.context));
            Map clickTimeMap = CommonUtil.clickTimeMap;
            String magicVersion = "";
            // the property has the form "<name>_<version>"
            String magicProperty = SystemPropertyReader.get("ro.build.version.magic");
            if (!TextUtils.isEmpty(magicProperty)) {
                // Exactly two parts are needed: "name_ver" yields "ver". A value with no
                // underscore or with extra underscores leaves magicVer empty, as does an empty
                // property.
                String[] parts = magicProperty.split("_");
                if (parts.length == 2) {
                    magicVersion = parts[1];
                }
            }

            map.put("magicVer", magicVersion);
            map.put("androidVer", String.valueOf(Build.VERSION.SDK_INT));
            map.put("romVer", Build.DISPLAY);
            map.put("emuiVer", DeviceUtils.regionInfo.getUiVersion());
            map.put("netType", String.valueOf(NetworkUtils.getNetworkType(CommonUtils4.context)));
            return GsonUtil.GsonString(map);
        } catch (Exception e) {
            StringUtils2.logException(e, "JS call getDeviceInfo error = ", "WebViewActivity");
            return null;
        }
    }

    @JavascriptInterface
public String getRiskParams() {
        try {
            Map<String, Object> map = new HashMap();
            // The event code is generated anew on every call, while the flow code is read from the
            // shared UniqueIdUtil holder; any exception gives null.
            map.put("event-code", ToastUtils2.generateRandomCode());
            map.put("flow-code", UniqueIdUtil.uniqueId.get());
            map.put("device-info", ToastUtils2.buildDeviceInfoBase64());
            return GsonUtil.GsonString(map);
        } catch (Exception e) {
            StringUtils2.logException(e, "JS call getDeviceInfo error = ", "WebViewActivity");
            return null;
        }
    }
}
