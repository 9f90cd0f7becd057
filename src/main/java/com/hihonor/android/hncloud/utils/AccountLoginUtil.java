/*
 * Derives account identifiers and stores them in the account shared preferences on a worker
 * thread. The raw uid is saved as headerUserId, and HMACs of the uid and of the stored deviceId,
 * both keyed by the stored publicKey, are saved as hmacUserId and encryptDeviceId. The uid
 * encrypted with the SecretKeyManager working key is saved as userId.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.CommonUtil;
import unnamed.AccountLoginManager;
import unnamed.AccountLoginState;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import unnamed.SecretKeyManager;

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
        AccountLoginManager keyHolder = AccountLoginState.manager;
        // 加密uid,deviceId,存到Sp中
        String deviceId = AccountSpUtil.getString(context, "deviceId");
        AccountSpUtil.putString(context, "headerUserId", uid);
        // When no publicKey is stored yet, processSecretKey(true) runs first, before publicKey is
        // read back in the steps below.
        if (TextUtils.isEmpty(AccountSpUtil.getString(context, "publicKey"))) {
            SecretKeyManager.INSTANCE.processSecretKey(true);
        }
        // headerUserId is written before this block, so it stays saved even if a step here throws;
        // a failure partway keeps the keys already written, leaves later ones unchanged, and the
        // exception is only logged.
        try {
            String hmacUid = CommonUtil.computeHmac(uid, AccountSpUtil.getString(context, "publicKey"));
            AccountSpUtil.putString(context, "hmacUserId", hmacUid);
            String encryptUid = AppUtils.encryptString(uid, SecretKeyManager.INSTANCE.getWorkingKey());
            AccountSpUtil.putString(context, "userId", encryptUid);
            String encryptDeviceId = CommonUtil.computeHmac(deviceId, AccountSpUtil.getString(context, "publicKey"));
            AccountSpUtil.putString(context, "encryptDeviceId", encryptDeviceId);
        } catch (Exception e) {
            AppLogger.error(TAG, "encryptIds error", e);
        }
    }
}
