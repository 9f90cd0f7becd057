/*
 * Turns numeric permission-check result codes into localized messages and shows short toasts.
 * Messages are resolved through the caller's context, while toasts use the shared
 * CommonUtils4.context, so the two methods depend on different contexts.
 */
package com.hihonor.hncloud.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.hihonor.hncloud.home.R;

import unnamed.CommonUtils4;

/**
 * ToastUtil
 */
@Keep
public class ToastUtil {

    /**
     * Codes 1 to 9 each select a string resource; a null context gives an empty string, as does
     * any other code such as 0 or 10, so callers should treat an empty result as no message.
     */
    public static String getOpenPermissionMessage(Context context, int code) {
        if (context == null) {
            return "";
        }
        String msg = "";
        switch (code) {
            //参数合法性校验
            case 1:
                msg = context.getString(R.string.checkMsgAppNameIsEmpty);
                break;
            case 2:
                msg = context.getString(R.string.checkMsgAppPkgNameIsEmpty);
                break;
            case 3:
                msg = context.getString(R.string.checkMsgBgFingerprintEmpty);
                break;
            case 4:
                msg = context.getString(R.string.checkMsgFingerprintNotMatch);
                break;
            case 5:
                msg = context.getString(R.string.checkMsgBackstageAppNameIsMmpty);
                break;
            case 6:
                msg = context.getString(R.string.checkMsgAppNameMismatch);
                break;
            case 7:
                msg = context.getString(R.string.checkMsgBackstageAppPkgsIsMmpty);
                break;
            case 8:
                msg = context.getString(R.string.checkMsgAppPkgsMismatch);
                break;
            case 9:
                msg = context.getString(R.string.checkMsgContextIsNull);
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * showShort
     *
     * @param resId resId
     */
    public static void showShort(int resId) {
        // Does not take a context of its own, so CommonUtils4.context has to be set before this is
        // called; resId is expected to name a string resource.
        Toast.makeText(CommonUtils4.context, resId, Toast.LENGTH_SHORT).show();
    }
}
