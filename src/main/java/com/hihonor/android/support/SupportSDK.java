package com.hihonor.android.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.ui.SupportStartActivity;

/** Entry of the help-and-feedback pages: keeps the host's request and callbacks and opens the start page. */
public final class SupportSDK {
    public interface NotifyRefreshToken { void refreshToken(); }

    public interface UserInfo { String getAccessToken(); String getUserId(); }

    public interface NotifyUploadResult { void onUploadResult(boolean success); }

    private static SupportReq req;
    private static UserInfo userInfo;
    private static NotifyRefreshToken notifyRefreshToken;
    private static NotifyUploadResult notifyUploadResult;

    public static void init(SupportReq request, Context context) {
        req = request;
        CoreManager.mContext = context.getApplicationContext();
        CoreManager.appId = request.appCode;
        CoreManager.appKey = request.appKey;
        CoreManager.jumpCallback = request.jumpCallback;
    }

    public static void launchSdk(Activity activity, boolean newTask) {
        Intent intent = new Intent(activity, SupportStartActivity.class)
                .putExtra("countriesCode", req.countryCode).putExtra("languageCode", req.languageCode)
                .putExtra("defaultLanguageCode", req.defaultLanguageCode).putExtra("appCode", req.appCode)
                .putExtra("appKey", req.appKey).putExtra("supportServerUrl", req.supportServerUrl)
                .putExtra("logPath", req.logPath).putExtra("yoChannelCode", req.yoChannelCode);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    public static void stopService(Context context) {
        SupportStartActivity.clearThreadCache();
    }

    public static SupportReq getReq() { return req; }
    public static UserInfo getUserInfo() { return userInfo; }
    public static void setUserInfo(UserInfo info) { userInfo = info; }
    public static NotifyRefreshToken getNotifyRefreshToken() { return notifyRefreshToken; }
    public static void setNotifyRefreshToken(NotifyRefreshToken n) { notifyRefreshToken = n; }
    public static NotifyUploadResult getNotifyUploadResult() { return notifyUploadResult; }
    public static void setNotifyUploadResult(NotifyUploadResult n) { notifyUploadResult = n; }
}
