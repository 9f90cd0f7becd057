/*
 * Stores a user id in account preferences along with three derived values: an HMAC of the id, an
 * encrypted copy of the id, and an HMAC of the stored device id. Both HMACs are keyed by the
 * stored public key. That key is created first if it is missing.
 */
package com.hihonor.hncloud.account.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.hihonor.hncloud.base.common.AccountSpUtil;

import unnamed.AccountLoginManager;
import unnamed.AccountLoginState;
import unnamed.AppUtils;
import unnamed.CommonUtil;
import unnamed.Logger;
import unnamed.SecretKeyManager;

/**
 * 账号登录工具类
 */
@Keep
public class AccountLoginUtil {

    private static final String TAG = "AccountLoginUtil";

    @WorkerThread
    public static void encryptIds(Context context, String str) {
        AccountLoginManager accountUtil = AccountLoginState.manager;
        String deviceId = AccountSpUtil.getString(context, "deviceId");
        AccountSpUtil.putString(context, "headerUserId", str);
        // With no stored public key the HMACs would lack their key, so the secret-key manager
        // creates one first. The key is then read again from storage below.
        if (TextUtils.isEmpty(AccountSpUtil.getString(context, "publicKey"))) {
            SecretKeyManager.INSTANCE.processSecretKey(true);
        }
        try {
            AccountSpUtil.putString(context, "hmacUserId", CommonUtil.computeHmac(str, AccountSpUtil.getString(context, "publicKey")));
            AccountSpUtil.putString(context, "userId", AppUtils.encryptString(str, SecretKeyManager.INSTANCE.getWorkingKey()));
            AccountSpUtil.putString(context, "encryptDeviceId", CommonUtil.computeHmac(deviceId, AccountSpUtil.getString(context, "publicKey")));
        } catch (Exception e) {
            Logger.logErrorWithThrowable(TAG, "encryptIds error", e);
        }
    }

}
