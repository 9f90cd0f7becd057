/*
 * Handles account broadcasts. On account removal, once the agreement is accepted, it reports an
 * analytics event if an account is still logged in and reloads the account state asynchronously.
 * On anonymous login success it marks the user logged in and closes the account dialog.
 */
package com.hihonor.hncloud.receiver;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.secure.android.common.intent.SafeIntent;

import unnamed.AccountUtil;
import unnamed.AccountLoginState;
import unnamed.ActivityHolder;
import unnamed.CommonUtils;
import unnamed.HiAnalyticsUtil;
import unnamed.ShareCloudTools;

/**
 * 接收账号相关广播
 *
 */
public class CoreReceiver extends BaseReceiver {

    @Override
    public final void doReceive(Context context, Intent intent) {
        SafeIntent safeIntent = new SafeIntent(intent);
        String action = safeIntent.getAction();
        // A null action or context ends handling; any action other than the two checked below is
        // logged and ignored.
        if (action == null || context == null) {
            return;
        }
        ShareCloudTools.logInfo("CoreReceiver", "doReceive action:" + action);
        if ("com.hihonor.id.ACTION_REMOVE_ACCOUNT".equals(action)) {
            if (!AccountSpUtil.isAgreed()) {
                ShareCloudTools.logError("CoreReceiver", "user not agreeConfirm");
                return;
            }
            // Only the analytics report depends on login state; the asynchronous reload runs
            // either way.
            if (AccountUtil.hasLoginAccount(context)) {
                HiAnalyticsUtil.reportInteractiveAction(
                        "receiveBroadcast",
                        "0", null);
            }
            AccountLoginState.loadAccountAsync(
                    context, new ActivityHolder(context, 3));
        } else if ("com.hihonor.id.loginSuccess.anonymous".equals(action)) {
            AccountLoginState.setLoginStatus(context, true);
            CommonUtils.closeAccountDialog();
        }
    }
}
