package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import unnamed.AppLogger;
import unnamed.EncryptUtil;
import unnamed.HmacUtil;
import unnamed.LoginKeyHolder;
import unnamed.LoginManager;
import unnamed.SpUtils;
import unnamed.UserKeyManager;

@Keep
public class AccountLoginUtil {
    private static final String TAG = "AccountLoginUtil";

    /**
     * 对uid和deviceId进行加密, 并保存到sp中
     *
     * @param context 上下文
     * @param uid 账号id
     */
    @WorkerThread
    public static void encryptIds(Context context, String uid) {
        // 访问静态字段以触发LoginManager初始化
        LoginKeyHolder keyHolder = LoginManager.keyHolder;
        // 加密uid,deviceId,存到Sp中
        String deviceId = SpUtils.getString(context, "deviceId");
        // The plain uid is saved before any hashing, so it stays stored even if a later step
        // throws.
        SpUtils.putString(context, "headerUserId", uid);
        // The HMAC steps below read publicKey from sp, so an empty key is refreshed first.
        if (TextUtils.isEmpty(SpUtils.getString(context, "publicKey"))) {
            UserKeyManager.instance.refresh(true);
        }
        try {
            String hmacUid = HmacUtil.hmac(uid, SpUtils.getString(context, "publicKey"));
            SpUtils.putString(context, "hmacUserId", hmacUid);
            String encryptUid = EncryptUtil.encrypt(uid, UserKeyManager.instance.getKey());
            SpUtils.putString(context, "userId", encryptUid);
            String encryptDeviceId = HmacUtil.hmac(deviceId, SpUtils.getString(context, "publicKey"));
            SpUtils.putString(context, "encryptDeviceId", encryptDeviceId);
        } catch (Exception e) {
            AppLogger.error(TAG, "encryptIds error", e);
        }
    }
}
